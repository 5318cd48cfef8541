/*
 * Attaches the four TextViews of a project row to a ProjectApprovalAdapter.ViewHolder and detaches
 * them in unbind, which may run only once per instance.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectApprovalAdapter.ViewHolder target;

  /**
   * Each id must exist in source as a TextView, otherwise the lookup throws. The quoted field name
   * is used in that error message.
   */
  public ProjectApprovalAdapter$ViewHolder_ViewBinding(ProjectApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProjectYear = Utils.findRequiredViewAsType(source, R.id.tv_project_year, "field 'tvProjectYear'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_project_department, "field 'tvProjectDepartment'", TextView.class);
    target.tvProjectEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_project_enterprise, "field 'tvProjectEnterprise'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectApprovalAdapter.ViewHolder target = this.target;
    // Setting target to null before the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectYear = null;
    target.tvProjectTitle = null;
    target.tvProjectDepartment = null;
    target.tvProjectEnterprise = null;
  }
}
