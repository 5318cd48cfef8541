package cn.jalmerel.policyexpress.ui.home.shop;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseFragment;

/**
 * Tab of a data product that has no condition page of its own: it only says so.
 */
public class ConditionNewFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition_new;
    }

    @Override
    protected void initData() {
    }
}
