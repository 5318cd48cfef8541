/*
 * Binds and releases the four TextViews of a ProjectHonorAdapter.ViewHolder row. unbind may be
 * called only once per instance.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectHonorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectHonorAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or is not a TextView, so the row layout
   * must define all four ids.
   */
  public ProjectHonorAdapter$ViewHolder_ViewBinding(ProjectHonorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProjectYear = Utils.findRequiredViewAsType(source, R.id.tv_project_year, "field 'tvProjectYear'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_project_department, "field 'tvProjectDepartment'", TextView.class);
    target.tvProjectEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_project_enterprise, "field 'tvProjectEnterprise'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectHonorAdapter.ViewHolder target = this.target;
    // Clearing target first turns a second unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectYear = null;
    target.tvProjectTitle = null;
    target.tvProjectDepartment = null;
    target.tvProjectEnterprise = null;
  }
}
