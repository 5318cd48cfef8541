/*
 * Connects a DeclareAdapter.ViewHolder to the five TextViews of one inflated row, and later
 * disconnects them. The constructor looks up each field by its id in the given view, and unbind
 * sets those fields back to null. unbind may run only once per instance.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class DeclareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeclareAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is absent from source or the view found is not a TextView, so the
   * row layout must contain all five ids. Note that tvPolicyMoney is read from tv_project_money.
   */
  public DeclareAdapter$ViewHolder_ViewBinding(DeclareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
    target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
    target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
    target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
    target.tvPolicyMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvPolicyMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    DeclareAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyType = null;
    target.tvPolicyCompany = null;
    target.tvPolicyTime = null;
    target.tvPolicyTitle = null;
    target.tvPolicyMoney = null;
  }
}
