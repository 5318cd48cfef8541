/*
 * Binds the fragment's swipe layout, list view and pop tab view from an inflated view by resource
 * id. If a view is missing or has the wrong type, binding fails with an error naming the field.
 * unbind clears those references and may run only once; a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.ExpandPopTabView;

public class ProjectQueryFragment_ViewBinding implements Unbinder {
  private ProjectQueryFragment target;

  public ProjectQueryFragment_ViewBinding(ProjectQueryFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
  }

  @Override
  public void unbind() {
    ProjectQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.listView = null;
    target.popTabView = null;
  }
}
