/*
 * Renders region labels with BaseQuickAdapter. The last item gets the red-label background and
 * #F05846 text with no suffix. Earlier items show a trailing " x" on the gray-label background.
 * Clicks on a label's text go to the adapter's child-click listener.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ProvinceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberAddressAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public MemberAddressAdapter(List<ProvinceBean> data) {
        super(R.layout.list_member_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        TextView tv_address_name = (TextView) helper.getView(R.id.tv_address_name);
        View ll_address_word = helper.getView(R.id.ll_address_word);
        // The position is compared with the last data index, so with three items only position 2
        // takes the first branch. Both branches reset the background and color because holders are
        // reused.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            tv_address_name.setText(item.getName());
            ll_address_word.setBackgroundResource(R.drawable.bg_text_red_label);
            tv_address_name.setTextColor(Color.parseColor("#F05846"));
        } else {
            tv_address_name.setText(item.getName() + " x");
            ll_address_word.setBackgroundResource(R.drawable.bg_text_gray_label);
            tv_address_name.setTextColor(Color.parseColor("#757474"));
        }
        // Registers the label text as a child view whose clicks the adapter forwards to its
        // item-child click listener.
        helper.addOnClickListener(new int[]{R.id.tv_address_name});
    }

    /**
     * Only delegates to BaseQuickAdapter, which replaces the data and redraws. The last-item style
     * then falls on the new last entry.
     */
    @Override
    public void setNewData(List<ProvinceBean> data) {
        super.setNewData(data);
    }
}
