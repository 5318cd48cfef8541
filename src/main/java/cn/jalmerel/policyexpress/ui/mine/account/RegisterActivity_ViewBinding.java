/*
 * Connects RegisterActivity to its layout. The constructor finds each bound view by id in source,
 * stores the typed views in the activity's fields, and sends clicks on btn_back, btn_register_next
 * and tv_customer_service to onViewClicked. Those three clickable views are also held here, so
 * unbind can later remove their listeners and null every field it assigned on the activity.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it. A null value means the bindings are already
   * released.
   */
  private RegisterActivity target;

  private View btnBackView;

  private View btnRegisterNextView;

  private View tvCustomerServiceView;

  /**
   * Each lookup is required and type-checked, so a layout without one of these ids, or with a
   * different view type, fails during binding rather than later.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap on back or next runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    btnRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_customer_service is both a field and a click target, so it is cast like the buttons and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etRegisterPhone = null;
    target.btnRegisterNext = null;
    target.tvCustomerService = null;

    // Detaching the listeners drops the views' references to the activity held through the click
    // callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
  }
}
