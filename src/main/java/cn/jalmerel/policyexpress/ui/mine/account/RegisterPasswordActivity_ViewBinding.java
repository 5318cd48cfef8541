package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

/**
 * Binds the password screen's fields. Finish, customer service and back clicks all go to the one
 * onViewClicked.
 */
public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View viewRegisterFinish;

  private View viewCustomerService;

  private View viewBack;

  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    target.tvTitle = b_2.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRegisterPassword = b_2.a(source, R.id.et_register_password, "field 'etRegisterPassword'", ClearEditText.class);
    View view;
    view = b_2.a(source, R.id.btn_register_finish, "field 'btnRegisterFinish' and method 'onViewClicked'");
    target.btnRegisterFinish = b_2.b(view, R.id.btn_register_finish, "field 'btnRegisterFinish'", Button.class);
    viewRegisterFinish = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCustomerService is both a bound field and a click target. Its view is kept separately so
    // the listener can be detached in unbind.
    view = b_2.a(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = b_2.b(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    viewCustomerService = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvErrorMsg = b_2.a(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    view = b_2.a(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etRegisterPassword = null;
    target.btnRegisterFinish = null;
    target.tvCustomerService = null;
    target.tvErrorMsg = null;

    // These references stay valid after the target fields are nulled above, which is why unbind
    // uses them.
    viewRegisterFinish.setOnClickListener(null);
    viewRegisterFinish = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
