/*
 * Wires SettingActivity to its layout. The constructor finds each view in source by id, fills the
 * activity's seven view fields and attaches a debounced click listener to eleven views. Every one
 * of those listeners calls target.onViewClicked(View) with the clicked view. unbind clears the
 * fields and listeners and may run only once.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private SettingActivity target;

  /**
   * These view* fields keep each clicked view only so that unbind can detach its listener.
   */
  private View viewPassword;

  private View viewHelp;

  private View viewGo;

  private View viewOut;

  private View viewBack;

  private View viewVersion;

  private View viewNotify;

  private View viewEvaluate;

  private View viewAbout;

  private View viewUser;

  private View viewPolicy;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws during construction if the layout lacks the id or the view is of another
    // type. The quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tv_notice_status, "field 'tvNoticeStatus'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // menuItemPassword is found once and cast for the field, and the same instance then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.menu_item_password, "field 'menuItemPassword' and method 'onViewClicked'");
    target.menuItemPassword = Utils.castView(view, R.id.menu_item_password, "field 'menuItemPassword'", RelativeLayout.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // menuItemHelp and menuItemGo are plain View fields, so the found view is assigned without a
    // cast.
    view = Utils.findRequiredView(source, R.id.menu_item_help, "field 'menuItemHelp' and method 'onViewClicked'");
    target.menuItemHelp = view;
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_go, "field 'menuItemGo' and method 'onViewClicked'");
    target.menuItemGo = view;
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_out, "field 'menuItemOut' and method 'onViewClicked'");
    target.menuItemOut = Utils.castView(view, R.id.menu_item_out, "field 'menuItemOut'", RelativeLayout.class);
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_back and the rows after it are click targets only. The activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_notify, "method 'onViewClicked'");
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_evaluate, "method 'onViewClicked'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_user, "method 'onViewClicked'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_policy, "method 'onViewClicked'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor. A second call throws instead of repeating the work.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // This null check is the only guard against a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard holds even if a later step throws.
    this.target = null;

    // Nulling the activity's fields releases its references to the old views. Code reading them
    // afterwards gets null.
    target.tvTitle = null;
    target.tvNoticeStatus = null;
    target.tvVersionName = null;
    target.menuItemPassword = null;
    target.menuItemHelp = null;
    target.menuItemGo = null;
    target.menuItemOut = null;

    // Detaching each listener drops the anonymous object that captured target, so no view keeps
    // the activity reachable.
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewOut.setOnClickListener(null);
    viewOut = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
  }
}
