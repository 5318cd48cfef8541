/*
 * Shows a screen titled "select purchase address" with a vertical RecyclerView. After the base
 * class's initView runs, it sets the title and attaches a PayAddressAdapter that inflates
 * list_pay_address rows. The screen's layout comes from getLayoutId.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.mine.PayAddressAdapter;

public class SelectPayAddressActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("选择购买地址");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives no items here, so the list starts empty.
        PayAddressAdapter payAddressAdapter = new PayAddressAdapter(R.layout.list_pay_address);
        recyclerView.setAdapter(payAddressAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_address;
    }
}
