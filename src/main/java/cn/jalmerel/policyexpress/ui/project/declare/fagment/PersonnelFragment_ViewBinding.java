/*
 * Binds a PersonnelFragment's recycler view and enterprise-name text view by id when constructed.
 * findRequiredViewAsType fails if either view is absent or of another type. unbind nulls both
 * fields and throws if called a second time.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PersonnelFragment_ViewBinding implements Unbinder {
  private PersonnelFragment target;

  public PersonnelFragment_ViewBinding(PersonnelFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after this.target
    // is set to null.
    PersonnelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEnterpriseName = null;
  }
}
