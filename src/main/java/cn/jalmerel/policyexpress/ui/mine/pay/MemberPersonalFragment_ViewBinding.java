/*
 * Connects MemberPersonalFragment's annotated view fields to the views of its layout and sends
 * btn_buy clicks to onViewClicked; unbind undoes all of this. Every lookup is required, so a
 * layout missing any of these ids makes the constructor throw IllegalStateException, using the
 * given field description in the message.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.WebViewMod;

public class MemberPersonalFragment_ViewBinding implements Unbinder {
  private MemberPersonalFragment target;

  private View viewBtnBuy;

  @UiThread
  public MemberPersonalFragment_ViewBinding(final MemberPersonalFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMemberPrice = Utils.findRequiredViewAsType(source, R.id.recyclerView_member_price, "field 'recyclerViewMemberPrice'", RecyclerView.class);
    target.bottomWeixin = Utils.findRequiredViewAsType(source, R.id.bottom_weixin, "field 'bottomWeixin'", RadioButton.class);
    target.bottomAlipay = Utils.findRequiredViewAsType(source, R.id.bottom_alipay, "field 'bottomAlipay'", RadioButton.class);
    target.radioGroupPay = Utils.findRequiredViewAsType(source, R.id.radio_group_pay, "field 'radioGroupPay'", RadioGroup.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // btn_buy is both a field and a click target. It is looked up once, cast for the field and
    // kept in viewBtnBuy so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    // Repeated clicks that arrive before the next main-thread frame are ignored, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webViewPay = Utils.findRequiredViewAsType(source, R.id.wv_pay, "field 'webViewPay'", WebViewMod.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPersonalFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMemberPrice = null;
    target.bottomWeixin = null;
    target.bottomAlipay = null;
    target.radioGroupPay = null;
    target.tvPayAmount = null;
    target.tvPayTime = null;
    target.btnBuy = null;
    target.webViewPay = null;

    // Removes the click listener, so the button no longer holds a reference back to the fragment.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
