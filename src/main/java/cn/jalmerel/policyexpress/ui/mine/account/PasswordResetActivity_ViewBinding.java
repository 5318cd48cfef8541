/*
 * Connects PasswordResetActivity to its layout. The constructor looks up each view by id inside
 * source, assigns the typed views to the activity's fields, and routes clicks on btn_get_code,
 * btn_reset and btn_back to onViewClicked. The three clickable views are also held here, so unbind
 * can detach their listeners and clear every field it set on the activity.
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

//修改密码
public class PasswordResetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PasswordResetActivity target;

  private View btnGetCodeView;

  private View btnResetView;

  private View btnBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. castView also checks that each view has the declared type.
   */
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one double tap
    // cannot run onViewClicked twice and send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_back has no field on the activity, so its view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.btnGetCode = null;
    target.etPasswordNew = null;
    target.btnReset = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks after unbind.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
