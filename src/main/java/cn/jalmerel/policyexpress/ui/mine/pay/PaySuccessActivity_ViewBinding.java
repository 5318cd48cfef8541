/*
 * Binds PaySuccessActivity's five text views and wires four clickable views (tv_second_title,
 * btn_back, btn_look_order, btn_bill_apply) to its single onViewClicked, which tells them apart by
 * view id. Each clickable view is kept in a field so that unbind can detach its listener. Any
 * missing id makes the constructor throw IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewBtnBack;

  private View viewBtnLookOrder;

  private View viewBtnBillApply;

  private View viewTvSecondTitle;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_second_title is both a field and a click target, so a single lookup feeds the cast field,
    // the saved view and the listener.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    viewTvSecondTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayCoupon = Utils.findRequiredViewAsType(source, R.id.tv_pay_coupon, "field 'tvPayCoupon'", TextView.class);
    // btn_back has no field in the activity. The view is kept here only so that its listener can
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // Repeated clicks that arrive before the next main-thread frame are ignored, so a fast double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_order, "method 'onViewClicked'");
    viewBtnLookOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_bill_apply is bound the same way as btn_look_order: only the view is saved, and clicks
    // are forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_bill_apply, "method 'onViewClicked'");
    viewBtnBillApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.tvPayChannel = null;
    target.tvAmount = null;
    target.tvPayCoupon = null;

    // Listeners are removed before the saved views are dropped, which ends the views' references
    // back to the activity.
    viewTvSecondTitle.setOnClickListener(null);
    viewTvSecondTitle = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnLookOrder.setOnClickListener(null);
    viewBtnLookOrder = null;
    viewBtnBillApply.setOnClickListener(null);
    viewBtnBillApply = null;
  }
}
