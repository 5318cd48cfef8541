/*
 * Binds a RegisterPasswordActivity to its layout. Required views are found in source and written
 * into the activity's fields. The finish button, the customer-service text and the back button
 * each get a debouncing listener that calls onViewClicked. The binding keeps those three views so
 * that unbind, which may run only once, can remove the listeners and clear every field it set.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and throws if it is already null.
   */
  private RegisterPasswordActivity target;

  private View viewRegisterFinish;

  private View viewCustomerService;

  /**
   * btn_back has no activity field, so this reference is unbind's only handle to its listener.
   */
  private View viewBack;

  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register_finish, "field 'btnRegisterFinish' and method 'onViewClicked'");
    target.btnRegisterFinish = Utils.castView(view, R.id.btn_register_finish, "field 'btnRegisterFinish'", Button.class);
    viewRegisterFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCustomerService is both a field and a click source, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup is required: if tv_error_msg is missing from the layout, construction fails
    // instead of leaving the field null.
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etRegisterPassword = null;
    target.btnRegisterFinish = null;
    target.tvCustomerService = null;
    target.tvErrorMsg = null;

    // The listeners are detached before the references are dropped, so the views no longer keep
    // the listeners, and through them the activity, reachable.
    viewRegisterFinish.setOnClickListener(null);
    viewRegisterFinish = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
