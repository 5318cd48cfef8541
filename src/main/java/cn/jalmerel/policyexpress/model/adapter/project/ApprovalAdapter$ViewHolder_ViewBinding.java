/*
 * Connects the four text fields of an ApprovalAdapter.ViewHolder to views found by id in an
 * inflated row, and clears them again on unbind. Utils.findRequiredViewAsType throws if an id is
 * missing from the row or holds a view that is not a TextView, so the row must contain all four.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalAdapter.ViewHolder target;

  public ApprovalAdapter$ViewHolder_ViewBinding(ApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
    target.tvApprovalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_approval_department, "field 'tvApprovalDepartment'", TextView.class);
    target.tvApprovalYear = Utils.findRequiredViewAsType(source, R.id.tv_approval_year, "field 'tvApprovalYear'", TextView.class);
    target.tvApprovalEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_approval_enterprise, "field 'tvApprovalEnterprise'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApprovalName = null;
    target.tvApprovalDepartment = null;
    target.tvApprovalYear = null;
    target.tvApprovalEnterprise = null;
  }
}
