/*
 * Finds the row views of a ProjectMatchAdapter.ViewHolder by resource id inside the source view
 * and stores them in the holder's fields, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the holder is fully populated or construction fails.
 * Nine fields get a TextView cast while the project info and status containers stay plain Views.
 * After construction, unbind may be called only once.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectMatchAdapter.ViewHolder target;

  public ProjectMatchAdapter$ViewHolder_ViewBinding(ProjectMatchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup raises an error naming the quoted field when source lacks that id, so
    // the row layout must contain all eleven ids used here.
    target.tvProjectNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'tvProjectNumber'", TextView.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.tvProjectKeyWord = Utils.findRequiredViewAsType(source, R.id.tv_project_keyword, "field 'tvProjectKeyWord'", TextView.class);
    // This is a typed-free lookup, so llProjectInfo receives a plain View and no TextView cast is
    // checked.
    target.llProjectInfo = Utils.findRequiredView(source, R.id.ll_project_info, "field 'llProjectInfo'");
    target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
    target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
    target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
    target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
    target.tvPolicyMoney = Utils.findRequiredViewAsType(source, R.id.tv_policy_money, "field 'tvPolicyMoney'", TextView.class);
    target.llProjectStatus = Utils.findRequiredView(source, R.id.ll_project_status, "field 'llProjectStatus'");
  }

  @Override
  public void unbind() {
    ProjectMatchAdapter.ViewHolder target = this.target;
    // A null target means this binding was already released, so a second unbind call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, using the local copy, so the released state
    // is recorded even if a later step fails.
    this.target = null;

    // Nulling every assigned field drops the holder's references to the row views.
    target.tvProjectNumber = null;
    target.tvProjectAddress = null;
    target.tvProjectType = null;
    target.tvProjectKeyWord = null;
    target.llProjectInfo = null;
    target.tvPolicyType = null;
    target.tvPolicyCompany = null;
    target.tvPolicyTime = null;
    target.tvPolicyTitle = null;
    target.tvPolicyMoney = null;
    target.llProjectStatus = null;
  }
}
