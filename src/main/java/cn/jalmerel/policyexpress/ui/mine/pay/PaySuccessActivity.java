/*
 * Shows the payment success screen. It reads the channel and the amount from the Intent that
 * started it, shows them as coloured HTML text, and offers buttons to leave, view orders or apply
 * for a bill.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.ui.mine.bill.BillApplyActivity;
import cn.jalmerel.policyexpress.ui.mine.order.OrderActivity;

public class PaySuccessActivity extends BaseActivity {
    private String amount;
    private int payChannel;
    /**
     * Discounted amount read from the amountInduce extra. It is -1 when the extra is absent, and
     * that value hides the coupon row.
     */
    private double inducedAmount;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_coupon)
    TextView tvPayCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("订单支付成功");
        tvSecondTitle.setText("");
        tvSecondTitle.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // payChannel defaults to -1 when the extra is missing. Only the value 1 selects the first
        // label, so -1 falls through to the WeChat label.
        payChannel = intent.getIntExtra("payChannel", -1);
        amount = intent.getStringExtra("amount");
        inducedAmount = intent.getDoubleExtra("amountInduce",-1);

        if (payChannel == 1) {
            tvPayChannel.setText(Html.fromHtml("" + getResources().getColor(R.color.text_color_red) + ""));
        } else {
            tvPayChannel.setText(Html.fromHtml("" + getResources().getColor(R.color.text_color_red) + "'>微信</font>"));
        }

        // The amount is shown exactly as it was passed. When amountInduce is present, this text is
        // overwritten with the induced amount and the coupon row is shown.
        tvAmount.setText(Html.fromHtml("" + getResources().getColor(R.color.text_color_red) + "" + amount+ "</font>"));

        if(inducedAmount != -1){
            tvPayCoupon.setVisibility(View.VISIBLE);
            tvAmount.setText(Html.fromHtml("" + getResources().getColor(R.color.text_color_red) + "" + inducedAmount+ "</font>"));

        }else{
            tvPayCoupon.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_second_title, R.id.btn_look_order, R.id.btn_bill_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button and the second title both close this screen.
            case R.id.btn_back:
            case R.id.tv_second_title:
                finish();
                break;
            case R.id.btn_look_order:
                // The order list and the bill application are opened through the base class's
                // openActivity.
                openActivity(OrderActivity.class);
                break;
            case R.id.btn_bill_apply:
                openActivity(BillApplyActivity.class);
                break;
        }
    }
}
