/*
 * Binds the four text views of a PolicyAdapter policy row into a ViewHolderPolicy by id, and
 * clears them on unbind. The ids match those of ParkPolicyAdapter's holder, so both holders expect
 * rows carrying tv_policy_type, tv_policy_company, tv_policy_time and tv_policy_title.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PolicyAdapter$ViewHolderPolicy_ViewBinding implements Unbinder {
    private PolicyAdapter.ViewHolderPolicy target;

    public PolicyAdapter$ViewHolderPolicy_ViewBinding(PolicyAdapter.ViewHolderPolicy target, View source) {
        this.target = target;

        target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
        target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
        target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
        target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyAdapter.ViewHolderPolicy target = this.target;
        // A second unbind throws here, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPolicyType = null;
        target.tvPolicyCompany = null;
        target.tvPolicyTime = null;
        target.tvPolicyTitle = null;
    }
}
