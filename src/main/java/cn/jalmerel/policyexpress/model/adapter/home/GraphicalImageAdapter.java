package cn.jalmerel.policyexpress.model.adapter.home;

import cn.jalmerel.policyexpress.model.bean.PolicyBean;

import com.a.a.a.a.a_2;

import java.util.List;

public class GraphicalImageAdapter extends a_2<PolicyBean, com.a.a.a.a
        .b_2> {
    /**
     * The row layout id and the list go straight to the superclass.
     */
    public GraphicalImageAdapter(int layoutResId, List<PolicyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.a.a.a.a.b_2 helper, PolicyBean item) {
    }
}
