/*
 * Fragment that shows the industry layout and loads no data. Its next button opens
 * MatchResultActivity through the base class's openActivity helper.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.view.View;

import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.ui.project.declare.MatchResultActivity;

public class IndustryFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reached through the matching binding class, which attaches a debouncing listener to
     * btn_next.
     */
    @OnClick({R.id.btn_next})
    public void onClick(View view) {
        openActivity(MatchResultActivity.class);
    }
}
