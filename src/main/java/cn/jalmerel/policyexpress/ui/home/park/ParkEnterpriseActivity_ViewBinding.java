/*
 * Finds the swipe layout and the list view in the given source and sets them into the enterprise
 * list activity's fields, then clears them on unbind. Each lookup throws if the id is absent or
 * the view has another type. Because target is cleared first, a second unbind throws.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ParkEnterpriseActivity_ViewBinding implements Unbinder {
  private ParkEnterpriseActivity target;

  public ParkEnterpriseActivity_ViewBinding(ParkEnterpriseActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ParkEnterpriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
