package cn.jalmerel.policyexpress.ui.mine.bill;

import android.view.View;

import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

/**
 * Invoice application: hosts BillNoFragment (orders not yet invoiced); the title bar leads to the
 * invoice records.
 */
public class BillOpenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_open;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BillNoFragment()).commit();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_bill_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_bill_record:
                openActivity(BillRecordActivity.class);
                break;
        }
    }
}
