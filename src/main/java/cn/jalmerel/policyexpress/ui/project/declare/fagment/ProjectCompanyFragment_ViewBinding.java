/*
 * Looks up the swipe layout, list view and filter tab view of a ProjectCompanyFragment by id and
 * stores them in its fields. findRequiredViewAsType fails if an id is missing or the view has
 * another type. unbind nulls the three fields and may be called only once, since a second call
 * finds target cleared and throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.ExpandPopTabView;

public class ProjectCompanyFragment_ViewBinding implements Unbinder {
  private ProjectCompanyFragment target;

  public ProjectCompanyFragment_ViewBinding(ProjectCompanyFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
  }

  @Override
  public void unbind() {
    ProjectCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.listView = null;
    target.popTabView = null;
  }
}
