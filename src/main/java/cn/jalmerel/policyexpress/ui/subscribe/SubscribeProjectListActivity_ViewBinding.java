/*
 * Connects SubscribeProjectListActivity's annotated fields and click handlers to views under the
 * given root. The constructor looks up each required view by id, casts it into the matching field,
 * and installs debouncing click listeners that call onClick for the second title and onViewClicked
 * for the back button. unbind nulls those fields, removes the listeners and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.BetterRecyclerView;

public class SubscribeProjectListActivity_ViewBinding implements Unbinder {
  private SubscribeProjectListActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View secondTitleView;

  private View backView;

  public SubscribeProjectListActivity_ViewBinding(final SubscribeProjectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The second title is looked up once and serves both the field and the click listener; the
    // description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onClick'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    secondTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerViewSubscribe = Utils.findRequiredViewAsType(source, R.id.recyclerView_subscribe, "field 'recyclerViewSubscribe'", BetterRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeProjectListActivity target = this.target;
    // The target reference doubles as the bound flag, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.listView = null;
    target.swipeLayout = null;
    target.recyclerViewSubscribe = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    secondTitleView.setOnClickListener(null);
    secondTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
