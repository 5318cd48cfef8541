/*
 * Binds PasswordChangeActivity's title, three password fields and submit button from source, and
 * routes clicks from the submit and back views to its onViewClicked through debouncing listeners.
 * The two clickable views are kept so unbind can detach them. Unbind clears the target first, so
 * calling it twice throws.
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

/**
 * PasswordChangeActivity 的视图绑定
 */

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  private PasswordChangeActivity target;

  private View viewLoginBtSub;
  private View viewBtnBack;

  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", ClearEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", ClearEditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'etNewPasswordAgain'", ClearEditText.class);
    // One local view is reused: first for the submit button, which is both a field and a click
    // source, then for the back button, which is only a click source.
    View view;
    view = Utils.findRequiredView(source, R.id.login_bt_sub, "field 'loginBtSub' and method 'onViewClicked'");
    target.loginBtSub = Utils.castView(view, R.id.login_bt_sub, "field 'loginBtSub'", Button.class);
    viewLoginBtSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.loginBtSub = null;

    // Listeners are detached after the fields are cleared, using the references kept in the
    // constructor.
    viewLoginBtSub.setOnClickListener(null);
    viewLoginBtSub = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
