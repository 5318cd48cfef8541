/*
 * Binds the four TextViews of EnterHonorAdapter.ViewHolder to child views of a row by id, and
 * unbind clears them again. Each lookup fails if its id is missing or the view is not a TextView.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class EnterHonorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterHonorAdapter.ViewHolder target;

  public EnterHonorAdapter$ViewHolder_ViewBinding(EnterHonorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
    target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
    target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
    target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterHonorAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyType = null;
    target.tvPolicyCompany = null;
    target.tvPolicyTime = null;
    target.tvPolicyTitle = null;
  }
}
