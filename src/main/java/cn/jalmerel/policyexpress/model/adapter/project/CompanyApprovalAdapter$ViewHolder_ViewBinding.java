/*
 * Connects the year, title, department and enterprise text fields of a
 * CompanyApprovalAdapter.ViewHolder to views found by id in an inflated row, and clears them on
 * unbind. Utils.findRequiredViewAsType throws when an id is missing or not a TextView, so the row
 * passed in must hold all four.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class CompanyApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyApprovalAdapter.ViewHolder target;

  public CompanyApprovalAdapter$ViewHolder_ViewBinding(CompanyApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProjectYear = Utils.findRequiredViewAsType(source, R.id.tv_project_year, "field 'tvProjectYear'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_project_department, "field 'tvProjectDepartment'", TextView.class);
    target.tvProjectEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_project_enterprise, "field 'tvProjectEnterprise'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyApprovalAdapter.ViewHolder target = this.target;
    // unbind works once per binding: target is nulled before the fields, so a repeat call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectYear = null;
    target.tvProjectTitle = null;
    target.tvProjectDepartment = null;
    target.tvProjectEnterprise = null;
  }
}
