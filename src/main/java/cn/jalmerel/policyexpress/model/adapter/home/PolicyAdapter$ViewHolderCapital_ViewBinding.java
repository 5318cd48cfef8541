/*
 * Wires the eight text views of a PolicyAdapter capital row into its ViewHolderCapital fields by
 * id, and clears them again on unbind. Each lookup is checked: a missing id, or a view that is not
 * a TextView, fails at once with the field's name in the message. Any layout bound to
 * ViewHolderCapital must therefore carry all eight ids.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PolicyAdapter$ViewHolderCapital_ViewBinding implements Unbinder {
    private PolicyAdapter.ViewHolderCapital target;

    public PolicyAdapter$ViewHolderCapital_ViewBinding(PolicyAdapter.ViewHolderCapital target, View source) {
        this.target = target;

        target.tvCapitalType = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'tvCapitalType'", TextView.class);
        target.tvCapitalCompany = Utils.findRequiredViewAsType(source, R.id.tv_capital_company, "field 'tvCapitalCompany'", TextView.class);
        target.tvCapitalTime = Utils.findRequiredViewAsType(source, R.id.tv_capital_time, "field 'tvCapitalTime'", TextView.class);
        target.tvCapitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_capital_title, "field 'tvCapitalTitle'", TextView.class);
        target.tvCapitalEndTime = Utils.findRequiredViewAsType(source, R.id.tv_capital_end_time, "field 'tvCapitalEndTime'", TextView.class);
        target.tvCapitalMoney = Utils.findRequiredViewAsType(source, R.id.tv_capital_money, "field 'tvCapitalMoney'", TextView.class);
        // The field keeps the spelling tvCapitalMoneName, and the error message uses that name.
        // Its view id is tv_capital_money_name.
        target.tvCapitalMoneName = Utils.findRequiredViewAsType(source, R.id.tv_capital_money_name, "field 'tvCapitalMoneName'", TextView.class);
        target.tvCapitalStatus = Utils.findRequiredViewAsType(source, R.id.tv_capital_status, "field 'tvCapitalStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyAdapter.ViewHolderCapital target = this.target;
        // The target reference is dropped before the fields are nulled, so a second unbind finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCapitalType = null;
        target.tvCapitalCompany = null;
        target.tvCapitalTime = null;
        target.tvCapitalTitle = null;
        target.tvCapitalEndTime = null;
        target.tvCapitalMoney = null;
        target.tvCapitalMoneName = null;
        target.tvCapitalStatus = null;
    }
}
