/*
 * Finds the list view and the swipe layout in the given source and sets them into the policy list
 * activity's fields, then clears them on unbind. A missing id or a wrong view type throws during
 * lookup. A second unbind throws because the first one clears the target reference.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ParkPolicyActivity_ViewBinding implements Unbinder {
  private ParkPolicyActivity target;

  public ParkPolicyActivity_ViewBinding(ParkPolicyActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParkPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeLayout = null;
  }
}
