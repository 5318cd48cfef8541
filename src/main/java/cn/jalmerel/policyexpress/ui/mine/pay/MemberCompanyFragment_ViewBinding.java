/*
 * Connects MemberCompanyFragment's bound fields to views in the inflated layout and routes the buy
 * button's clicks to onViewClicked. The constructor fills every field from the source view, and
 * unbind clears them again, after which a second unbind is refused.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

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

public class MemberCompanyFragment_ViewBinding implements Unbinder {
  private MemberCompanyFragment target;

  private View btnBuyView;

  public MemberCompanyFragment_ViewBinding(final MemberCompanyFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must hold every id listed here.
    target.recyclerViewMemberPrice = Utils.findRequiredViewAsType(source, R.id.recyclerView_member_price, "field 'recyclerViewMemberPrice'", RecyclerView.class);
    target.bottomWeixin = Utils.findRequiredViewAsType(source, R.id.bottom_weixin, "field 'bottomWeixin'", RadioButton.class);
    target.bottomAlipay = Utils.findRequiredViewAsType(source, R.id.bottom_alipay, "field 'bottomAlipay'", RadioButton.class);
    target.radioGroupPay = Utils.findRequiredViewAsType(source, R.id.radio_group_pay, "field 'radioGroupPay'", RadioGroup.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    // The button is kept so that unbind can remove its listener; the debouncing listener ignores
    // rapid repeat taps before forwarding.
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webViewPay = Utils.findRequiredViewAsType(source, R.id.wv_pay, "field 'webViewPay'", WebViewMod.class);
    target.tvMemberPrompt = Utils.findRequiredViewAsType(source, R.id.tv_member_prompt, "field 'tvMemberPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCompanyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMemberPrice = null;
    target.bottomWeixin = null;
    target.bottomAlipay = null;
    target.radioGroupPay = null;
    target.tvPayAmount = null;
    target.btnBuy = null;
    target.webViewPay = null;
    target.tvMemberPrompt = null;

    // Detaching the listener stops the button from calling into the fragment after unbind.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
