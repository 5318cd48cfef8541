package cn.jalmerel.policyexpress.model.adapter.mine;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ProvinceBean;

import com.a.a.a.a.a_2;
import com.a.a.a.a.b_2;

import java.util.List;

/**
 * Shows each ProvinceBean name, using the list_member_pay_address layout, with no last-row
 * styling.
 */
public class MemberPayAddressAdapter extends a_2<ProvinceBean, b_2> {
    public MemberPayAddressAdapter(List<ProvinceBean> data) {
        super(R.layout.list_member_pay_address, data);
    }

    @Override
    protected void convert(b_2 helper, ProvinceBean item) {
        helper.a(R.id.tv_address_name, item.getName());
        helper.a(new int[]{R.id.tv_address_name});
    }
}
