/*
 * Screen that inflates activity_data_export and sets its title to 导出数据 in the base class's
 * initView hook; it has no other behavior.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

public class DataExportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_export;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("导出数据");
    }
}
