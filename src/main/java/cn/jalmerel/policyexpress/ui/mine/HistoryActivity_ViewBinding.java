/*
 * Wires HistoryActivity's title, list and swipe layout to their views and routes taps on the back
 * button to onViewClicked, then undoes all of it in unbind. The back button view is kept in a
 * field so that unbind can remove its listener. unbind works once; a second call throws because
 * target is already null.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backButton;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The id is checked for presence only, since the view is used just for its click listener and
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so rapid
    // repeat taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.swipeLayout = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
