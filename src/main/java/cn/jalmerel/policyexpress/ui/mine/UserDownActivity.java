/*
 * Screen that only supplies the activity_user_down layout to BaseActivity.
 */
package cn.jalmerel.policyexpress.ui.mine;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

class UserDownActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_down;
    }


}
