/*
 * Screen that holds two follow lists, each added into its own container, with a back button that
 * closes it.
 */
package cn.jalmerel.policyexpress.ui.mine;

import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

/**
 * "My follows": hosts FollowProjectFragment, the list of followed declarations, and
 * FollowPolicyFragment, the list of followed policies.
 */
public class FollowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView() {
        super.initView();
        // After recreation the restored fragments are already there. Both are added in one
        // transaction, so checking fl_content alone keeps either one from being doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new FollowProjectFragment())
                    .add(R.id.fl_policy, new FollowPolicyFragment()).commit();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
