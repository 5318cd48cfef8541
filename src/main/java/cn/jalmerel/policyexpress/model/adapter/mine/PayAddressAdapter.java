package cn.jalmerel.policyexpress.model.adapter.mine;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ProvinceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows each ProvinceBean name, using the list_member_pay_address layout or the row layout given,
 * with no last-row styling.
 */
public class PayAddressAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    public PayAddressAdapter(List<ProvinceBean> data) {
        super(R.layout.list_member_pay_address, data);
    }

    public PayAddressAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.tv_address_name, item.getName());
        helper.addOnClickListener(new int[]{R.id.tv_address_name});
    }
}
