/*
 * Screen that adds BillNoFragment into fl_content once and closes on the back button.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

/**
 * Invoice application: hosts BillNoFragment (orders not yet invoiced).
 */
public class BillOpenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_open;
    }

    @Override
    protected void initView() {
        super.initView();
        // Skips the add when a restored fragment already fills the container, so recreation does
        // not stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BillNoFragment()).commit();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
