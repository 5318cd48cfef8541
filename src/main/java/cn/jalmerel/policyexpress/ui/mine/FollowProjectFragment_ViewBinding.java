/*
 * Binds the fragment's list view and swipe layout from an inflated view and clears them again in
 * unbind. unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class FollowProjectFragment_ViewBinding implements Unbinder {
  private FollowProjectFragment target;

  public FollowProjectFragment_ViewBinding(FollowProjectFragment target, View source) {
    this.target = target;

    // The quoted field name is put into the error raised when the id is missing or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeLayout = null;
  }
}
