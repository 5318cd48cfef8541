/*
 * Finds the year, department and title TextViews of a ProjectPrepareAdapter.ViewHolder by id in
 * the row view and assigns them to its fields, releasing them again in unbind. The ids are the
 * same ones named by the holder's @BindView annotations, and this binding is what ButterKnife.bind
 * in that holder produces.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectPrepareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectPrepareAdapter.ViewHolder target;

  public ProjectPrepareAdapter$ViewHolder_ViewBinding(ProjectPrepareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the row layout lacks any of these three ids, the lookup raises an error naming the field
    // instead of leaving it null.
    target.tvProjectYear = Utils.findRequiredViewAsType(source, R.id.tv_project_year, "field 'tvProjectYear'", TextView.class);
    target.tvProjectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_project_department, "field 'tvProjectDepartment'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectPrepareAdapter.ViewHolder target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectYear = null;
    target.tvProjectDepartment = null;
    target.tvProjectTitle = null;
  }
}
