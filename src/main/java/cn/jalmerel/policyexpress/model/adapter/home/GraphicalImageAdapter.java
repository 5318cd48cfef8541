/*
 * Quick adapter for PolicyBean rows that hands the layout id and list straight to
 * BaseQuickAdapter; convert leaves each row's views as inflated.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import cn.jalmerel.policyexpress.model.bean.PolicyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GraphicalImageAdapter extends BaseQuickAdapter<PolicyBean, com.chad.library.adapter.base
        .BaseViewHolder> {
    public GraphicalImageAdapter(int layoutResId, List<PolicyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PolicyBean item) {
    }
}
