/*
 * Screen that adds BillHadFragment into fl_content on first creation and closes on the back
 * button.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

/**
 * Invoice records: hosts BillHadFragment (invoices applied for and their state).
 */
public class BillRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // After recreation the restored state already holds the fragment, so adding it again would
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BillHadFragment()).commit();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
