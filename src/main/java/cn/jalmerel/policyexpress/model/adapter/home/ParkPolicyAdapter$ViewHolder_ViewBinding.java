/*
 * Wires the four text views of a ParkPolicyAdapter policy row into its ViewHolder by id, and
 * clears them again on unbind. Each lookup checks that the view is a TextView. It fails with the
 * field's name if the id is missing or the view has another type.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ParkPolicyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParkPolicyAdapter.ViewHolder target;

    public ParkPolicyAdapter$ViewHolder_ViewBinding(ParkPolicyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tvPolicyType'", TextView.class);
        target.tvPolicyCompany = Utils.findRequiredViewAsType(source, R.id.tv_policy_company, "field 'tvPolicyCompany'", TextView.class);
        target.tvPolicyTime = Utils.findRequiredViewAsType(source, R.id.tv_policy_time, "field 'tvPolicyTime'", TextView.class);
        target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ParkPolicyAdapter.ViewHolder target = this.target;
        // unbind works once: the target is taken and nulled first, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPolicyType = null;
        target.tvPolicyCompany = null;
        target.tvPolicyTime = null;
        target.tvPolicyTitle = null;
    }
}
