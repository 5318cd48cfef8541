/*
 * Lazy fragment that supplies layout id 0 and loads no data.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import cn.jalmerel.policyexpress.base.BaseLazyFragment;

public class RecommendLabelFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
