/*
 * Connects a RegisterCodeActivity to its inflated layout. The constructor looks up each required
 * view in source and writes a typed reference into the activity's field. It also gives every
 * clickable view a debouncing listener that forwards to the activity's single onViewClicked
 * handler, which switches on the view id. The binding keeps its own references to the five
 * clickable views so that unbind can detach their listeners. unbind may run only once; it clears
 * the activity fields and these references.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class RegisterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared, so a second
   * unbind throws.
   */
  private RegisterCodeActivity target;

  /**
   * Kept only so unbind can remove the listener; btn_back and the two agreement texts are bound
   * for clicks only and have no activity field.
   */
  private View viewRegisterCode;

  private View viewRegisterNext;

  private View viewBack;

  private View viewAgreementUser;

  private View viewAgreementPrivacy;

  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", ClearEditText.class);
    target.checkBoxLogin = Utils.findRequiredViewAsType(source, R.id.check_box_login, "field 'checkBoxLogin'", AppCompatCheckBox.class);
    // One local is reused for each clickable view: it is looked up once, cast into the activity
    // field when there is one, then given a listener.
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_register_code, "field 'btnRegisterCode' and method 'onViewClicked'");
    target.btnRegisterCode = Utils.castView(view, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    viewRegisterCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_user, "method 'onViewClicked'");
    viewAgreementUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
    viewAgreementPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared through it after this.target
    // is nulled.
    RegisterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.checkBoxLogin = null;
    target.btnRegisterCode = null;
    target.btnRegisterNext = null;
    target.etRegisterPassword = null;

    // Each listener captures target, so it is removed while the view reference is still held; the
    // reference is then dropped.
    viewRegisterCode.setOnClickListener(null);
    viewRegisterCode = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgreementUser.setOnClickListener(null);
    viewAgreementUser = null;
    viewAgreementPrivacy.setOnClickListener(null);
    viewAgreementPrivacy = null;
  }
}
