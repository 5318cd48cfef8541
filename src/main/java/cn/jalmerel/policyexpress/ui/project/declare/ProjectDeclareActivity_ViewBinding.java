/*
 * Connects ProjectDeclareActivity's five view fields to the views of its layout, and later
 * releases them. The constructor looks each view up by id in source and fails, naming the field,
 * if one is missing or has the wrong type. unbind clears them again.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.ExpandPopTabView;

public class ProjectDeclareActivity_ViewBinding implements Unbinder {
  private ProjectDeclareActivity target;

  public ProjectDeclareActivity_ViewBinding(ProjectDeclareActivity target, View source) {
    this.target = target;

    target.rlSearchTipBar = Utils.findRequiredView(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'");
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
  }

  @Override
  public void unbind() {
    ProjectDeclareActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbinding.
    target.rlSearchTipBar = null;
    target.tvResultCount = null;
    target.listView = null;
    target.swipeLayout = null;
    target.popTabView = null;
  }
}
