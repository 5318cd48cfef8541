/*
 * Finds the activity's title, list and refresh layout by id and assigns them to its fields, and
 * routes back-button clicks to onViewClicked. unbind reverses this: it clears the fields and the
 * back listener. A second unbind throws IllegalStateException, because target is nulled on the
 * first call.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectRecommendActivity_ViewBinding implements Unbinder {
  private ProjectRecommendActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  public ProjectRecommendActivity_ViewBinding(final ProjectRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    // The find fails with the quoted field name if the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils
        .findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    // A debouncing listener, so rapid repeated taps on back do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so any later unbind fails fast at the check above.
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.swipeLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
