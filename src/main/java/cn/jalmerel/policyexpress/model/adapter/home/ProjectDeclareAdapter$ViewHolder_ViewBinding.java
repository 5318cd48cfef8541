/*
 * Connects the fields of ProjectDeclareAdapter.ViewHolder to the views of an inflated project row,
 * and later clears them. The constructor looks up eleven TextViews with a type check and three
 * plain Views without one. unbind drops the holder reference and nulls all fourteen fields. An
 * instance binds once and can be unbound only once.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectDeclareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDeclareAdapter.ViewHolder target;

  /**
   * All lookups are required. A layout missing any of these ids, or holding a non-TextView under a
   * TextView id, makes the constructor fail.
   */
  public ProjectDeclareAdapter$ViewHolder_ViewBinding(ProjectDeclareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectCompany = Utils.findRequiredViewAsType(source, R.id.tv_project_company, "field 'tvProjectCompany'", TextView.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tvProjectTime'", TextView.class);
    target.tvProjectEndTime = Utils.findRequiredViewAsType(source, R.id.tv_project_end_time, "field 'tvProjectEndTime'", TextView.class);
    target.tvProjectEnd = Utils.findRequiredViewAsType(source, R.id.tv_project_end, "field 'tvProjectEnd'", TextView.class);
    target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvProjectMoney'", TextView.class);
    target.tvProjectMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_project_money_name, "field 'tvProjectMoneyName'", TextView.class);
    target.tvProjectStatus = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tvProjectStatus'", TextView.class);
    target.tvProjectRead = Utils.findRequiredViewAsType(source, R.id.tv_project_read, "field 'tvProjectRead'", TextView.class);
    target.tvProjectFollow = Utils.findRequiredViewAsType(source, R.id.tv_project_follow, "field 'tvProjectFollow'", TextView.class);
    target.tvProjectShare = Utils.findRequiredViewAsType(source, R.id.tv_project_share, "field 'tvProjectShare'", TextView.class);
    // These three are bound as plain View, so the layout may use any view type for them, such as a
    // container.
    target.viewTopRed = Utils.findRequiredView(source, R.id.view_top_red, "field 'viewTopRed'");
    target.llProjectStatus = Utils.findRequiredView(source, R.id.ll_project_status, "field 'llProjectStatus'");
    target.llProjectMoney = Utils.findRequiredView(source, R.id.ll_project_money, "field 'llProjectMoney'");
  }

  @Override
  public void unbind() {
    // Target is cleared before the fields, so any second unbind call throws IllegalStateException
    // instead of repeating.
    ProjectDeclareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer references the row's views.
    target.tvProjectTitle = null;
    target.tvProjectCompany = null;
    target.tvProjectTime = null;
    target.tvProjectEndTime = null;
    target.tvProjectEnd = null;
    target.tvProjectMoney = null;
    target.tvProjectMoneyName = null;
    target.tvProjectStatus = null;
    target.tvProjectRead = null;
    target.tvProjectFollow = null;
    target.tvProjectShare = null;
    target.viewTopRed = null;
    target.llProjectStatus = null;
    target.llProjectMoney = null;
  }
}
