/*
 * Wires ProjectPrepareFragment's listView to the R.id.list_view view in the given root, failing at
 * bind time if that view is missing or not a ListView; unbind clears the field and throws if
 * called a second time.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectPrepareFragment_ViewBinding implements Unbinder {
  private ProjectPrepareFragment target;

  public ProjectPrepareFragment_ViewBinding(ProjectPrepareFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProjectPrepareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
