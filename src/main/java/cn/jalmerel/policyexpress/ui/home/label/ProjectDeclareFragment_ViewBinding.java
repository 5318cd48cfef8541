/*
 * Binds and clears the listView field of a ProjectDeclareFragment. The constructor finds
 * R.id.list_view under the source view and requires it to be a ListView. unbind drops the target
 * reference and nulls the field, throwing IllegalStateException if called a second time.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectDeclareFragment_ViewBinding implements Unbinder {
  private ProjectDeclareFragment target;

  public ProjectDeclareFragment_ViewBinding(ProjectDeclareFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProjectDeclareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
