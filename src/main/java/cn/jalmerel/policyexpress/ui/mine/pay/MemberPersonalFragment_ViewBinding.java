package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.WebViewMod;

public class MemberPersonalFragment_ViewBinding implements Unbinder {
  private MemberPersonalFragment target;

  private View viewBtnBuy;

  @UiThread
  public MemberPersonalFragment_ViewBinding(final MemberPersonalFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMemberPrice = b_2.a(source, R.id.recyclerView_member_price, "field 'recyclerViewMemberPrice'", RecyclerView.class);
    target.bottomWeixin = b_2.a(source, R.id.bottom_weixin, "field 'bottomWeixin'", RadioButton.class);
    target.bottomAlipay = b_2.a(source, R.id.bottom_alipay, "field 'bottomAlipay'", RadioButton.class);
    target.radioGroupPay = b_2.a(source, R.id.radio_group_pay, "field 'radioGroupPay'", RadioGroup.class);
    target.tvPayAmount = b_2.a(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayTime = b_2.a(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = b_2.a(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = b_2.b(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.webViewPay = b_2.a(source, R.id.wv_pay, "field 'webViewPay'", WebViewMod.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPersonalFragment target = this.target;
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

    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
