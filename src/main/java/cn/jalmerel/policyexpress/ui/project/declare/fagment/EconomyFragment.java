/*
 * Fragment that inflates the economy layout and loads nothing, since its initData body is empty.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseFragment;

public class EconomyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_economy;
    }

    @Override
    protected void initData() {

    }
}
