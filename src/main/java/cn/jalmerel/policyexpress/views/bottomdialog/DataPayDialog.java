/*
 * Builds a bottom sheet from prices set by the caller and a radio group of pay methods. On either
 * button it closes itself, then turns the checked radio button into a numeric pay type for the
 * listener. setPrice and setOldPrice must be called before the view is created, because bindView
 * reads them only once.
 */
package cn.jalmerel.policyexpress.views.bottomdialog;

import android.graphics.Paint;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

/**
 * Bottom pay sheet for a data export: price, struck-through old price and a choice of Alipay
 * (pay type 1) or WeChat (pay type 2). Pay reports the chosen type, close only closes.
 */
public class DataPayDialog extends BaseBottomDialog implements View.OnClickListener {

    private String oldPrice;
    private String price;
    private RadioGroup payGroup;
    private OnButtonClickListener onButtonClickListener;

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_data_pay;
    }

    @Override
    public void bindView(View v) {
        ((TextView) v.findViewById(R.id.tv_pay_price)).setText("¥" + price);
        TextView tvOldPrice = (TextView) v.findViewById(R.id.tv_pay_price_old);
        tvOldPrice.setText("¥" + oldPrice);
        // ORs the strike-through flag into the existing paint flags, so the flags already set stay
        // in place.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Kept in a field because onClick reads the checked button after binding.
        payGroup = (RadioGroup) v.findViewById(R.id.rg_pay_type);
        v.findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        v.findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before the listener check, so both buttons close the sheet even when no
        // listener is set.
        dismiss();
        if (onButtonClickListener == null) {
            return;
        }
        if (view.getId() == R.id.btn_dialog_ok) {
            // Only the WeChat radio button maps to 2. Any other checked id, including -1 when
            // nothing is checked, maps to 1.
            onButtonClickListener.onOkClick(payGroup.getCheckedRadioButtonId() == R.id.rb_pay_weixin ? 2 : 1);
        } else {
            // Any clicked view other than the pay button, which here is the close icon, goes to
            // onCloseClick.
            onButtonClickListener.onCloseClick(view);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onOkClick(int payType);

        void onCloseClick(View view);
    }
}
