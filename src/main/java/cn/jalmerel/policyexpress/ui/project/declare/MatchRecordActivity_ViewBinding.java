/*
 * Sets MatchRecordActivity's list view and swipe layout fields from the root view, throwing if
 * either is missing or of another type. unbind nulls them again.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class MatchRecordActivity_ViewBinding implements Unbinder {
  private MatchRecordActivity target;

  public MatchRecordActivity_ViewBinding(MatchRecordActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchRecordActivity target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mListView = null;
    target.swipeRefreshLayout = null;
  }
}
