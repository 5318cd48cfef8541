/*
 * Connects LoginByPasswordFragment to its layout: the constructor looks up each view by id,
 * assigns the five widget fields on the fragment, and gives eight clickable views a listener that
 * forwards to onViewClicked. References to those clickable views are kept so that unbind can
 * remove the listeners and clear every field. Unbind may be called only once per binding.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class LoginByPasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private LoginByPasswordFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the other view fields.
   */
  private View viewLoginCode;

  private View viewPasswordLogin;

  private View viewLoginWechat;

  private View viewLoginQq;

  private View viewLoginFast;

  private View viewForgetPassword;

  private View viewAgreementUser;

  private View viewAgreementPrivacy;

  public LoginByPasswordFragment_ViewBinding(final LoginByPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing from the
    // layout or the view has the wrong type.
    target.etPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_password_phone, "field 'etPasswordPhone'", ClearEditText.class);
    target.etPasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_password_password, "field 'etPasswordPassword'", ClearEditText.class);
    target.checkBoxLogin = Utils.findRequiredViewAsType(source, R.id.check_box_login, "field 'checkBoxLogin'", AppCompatCheckBox.class);
    target.cbSeePassword = Utils.findRequiredViewAsType(source, R.id.cb_see_password, "field 'cbSeePassword'", CheckBox.class);
    // The login button is both a field and a click target, so one lookup serves both; the
    // description string names the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'btnPasswordLogin' and method 'onViewClicked'");
    target.btnPasswordLogin = Utils.castView(view, R.id.btn_password_login, "field 'btnPasswordLogin'", Button.class);
    viewPasswordLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no fragment field; only their clicks are wired, and onViewClicked tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_user, "method 'onViewClicked'");
    viewAgreementUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
    viewAgreementPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onViewClicked'");
    viewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fast, "method 'onViewClicked'");
    viewLoginFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'onViewClicked'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPasswordFragment target = this.target;
    // A second unbind throws instead of running on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget fields lets the views be released while the fragment object lives on.
    target.etPasswordPhone = null;
    target.etPasswordPassword = null;
    target.checkBoxLogin = null;
    target.cbSeePassword = null;
    target.btnPasswordLogin = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the fragment.
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewAgreementUser.setOnClickListener(null);
    viewAgreementUser = null;
    viewAgreementPrivacy.setOnClickListener(null);
    viewAgreementPrivacy = null;
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginFast.setOnClickListener(null);
    viewLoginFast = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
  }
}
