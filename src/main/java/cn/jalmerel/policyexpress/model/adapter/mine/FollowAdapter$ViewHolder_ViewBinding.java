/*
 * Assigns the five text fields of FollowAdapter.ViewHolder from a row view by id and nulls them on
 * unbind. A second unbind throws.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class FollowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FollowAdapter.ViewHolder target;

    public FollowAdapter$ViewHolder_ViewBinding(FollowAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
        target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
        target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
        target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
        // tvPolicyMoney is looked up under tv_project_money, so the layout must carry that id
        // rather than one named after the field.
        target.tvPolicyMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvPolicyMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPolicyType = null;
        target.tvPolicyCompany = null;
        target.tvPolicyTime = null;
        target.tvPolicyTitle = null;
        target.tvPolicyMoney = null;
    }
}
