/*
 * Binds DataExportActivity's single title field. The constructor looks it up by id and fails if
 * the layout lacks it. unbind clears the field and throws if the binding was already released.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class DataExportActivity_ViewBinding implements Unbinder {
  private DataExportActivity target;

  public DataExportActivity_ViewBinding(DataExportActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DataExportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
