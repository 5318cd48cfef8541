/*
 * Binds UserCompanyActivity's title view from the given root and clears it again on unbind, which
 * throws if the bindings are already cleared.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class UserCompanyActivity_ViewBinding implements Unbinder {
  private UserCompanyActivity target;

  public UserCompanyActivity_ViewBinding(UserCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if tv_title is absent or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
