/*
 * Assigns the required swipe layout and list view to a ProjectApprovalActivity on construction and
 * nulls both in unbind; no click is bound here.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Fills swipeLayout and listView from activity_list; the back button and title are wired in the
 * activity through findViewById.
 */
public class ProjectApprovalActivity_ViewBinding implements Unbinder {
  private ProjectApprovalActivity target;

  public ProjectApprovalActivity_ViewBinding(ProjectApprovalActivity target, View source) {
    this.target = target;

    // Looked up by R.id.swipeLayout, not the swipe_layout id the other screens use; the lookup
    // throws, naming the field, when the id is absent or the view has another type.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProjectApprovalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.listView = null;
  }
}
