/*
 * Binds UserInfoEditActivity's title, save text and input views into its fields, and routes clicks
 * on the save text and on the back button through debouncing listeners to onViewClicked. unbind
 * may run once; it clears those fields and detaches both listeners.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  /**
   * Held only for unbind; the activity also receives this same view as tvSecondTitle.
   */
  private View viewSecondTitle;

  private View viewBack;

  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Found as a plain View first so the same object can be cast into tvSecondTitle and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    viewSecondTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", ClearEditText.class);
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
    UserInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.editInput = null;

    // Listeners must be removed while the view references are still held; nulling the references
    // first would lose the only handle to them.
    viewSecondTitle.setOnClickListener(null);
    viewSecondTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
