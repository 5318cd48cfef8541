/*
 * Fills the eight view fields of BillRecordListAdapter.ViewHolder from a row view by id, and
 * clears them again on unbind. The constructor does all lookups at once. Unbind may run only once,
 * and afterwards every one of those holder fields is null.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class BillRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BillRecordListAdapter.ViewHolder target;

    public BillRecordListAdapter$ViewHolder_ViewBinding(BillRecordListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is not of the
        // given class, and the quoted field name goes into that error message.
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
        target.layoutExpressName = Utils.findRequiredViewAsType(source, R.id.layout_express_name, "field 'layoutExpressName'", LinearLayout.class);
        target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
        target.layoutExpressNum = Utils.findRequiredViewAsType(source, R.id.layout_express_num, "field 'layoutExpressNum'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BillRecordListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBillType = null;
        target.tvBillAmount = null;
        target.tvApplyTime = null;
        target.tvState = null;
        target.tvExpressName = null;
        target.layoutExpressName = null;
        target.tvExpressNum = null;
        target.layoutExpressNum = null;
    }
}
