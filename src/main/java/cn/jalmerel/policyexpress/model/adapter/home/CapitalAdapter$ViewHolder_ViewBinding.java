/*
 * Binds the child views of a CapitalAdapter row to the fields of CapitalAdapter.ViewHolder, and
 * unbind clears them again. The constructor looks up each view in source by id and writes it into
 * the holder, so any id absent from the row layout fails at bind time rather than later in
 * getView. unbind must follow a completed bind and may run only once.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class CapitalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CapitalAdapter.ViewHolder target;

  public CapitalAdapter$ViewHolder_ViewBinding(CapitalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView. The quoted field name only goes into that error message.
    target.tvCapitalType = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'tvCapitalType'", TextView.class);
    target.tvCapitalCompany = Utils.findRequiredViewAsType(source, R.id.tv_capital_company, "field 'tvCapitalCompany'", TextView.class);
    target.tvCapitalTime = Utils.findRequiredViewAsType(source, R.id.tv_capital_time, "field 'tvCapitalTime'", TextView.class);
    target.tvCapitalFollow = Utils.findRequiredViewAsType(source, R.id.tv_capital_follow, "field 'tvCapitalFollow'", TextView.class);
    target.tvCapitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_capital_title, "field 'tvCapitalTitle'", TextView.class);
    target.tvCapitalEndTime = Utils.findRequiredViewAsType(source, R.id.tv_capital_end_time, "field 'tvCapitalEndTime'", TextView.class);
    target.tvCapitalMoney = Utils.findRequiredViewAsType(source, R.id.tv_capital_money, "field 'tvCapitalMoney'", TextView.class);
    target.tvCapitalMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_capital_money_name, "field 'tvCapitalMoneyName'", TextView.class);
    target.tvCapitalStatus = Utils.findRequiredViewAsType(source, R.id.tv_capital_status, "field 'tvCapitalStatus'", TextView.class);
    // Looked up as a plain View, so any widget type under this id is accepted.
    target.llProjectStatus = Utils.findRequiredView(source, R.id.ll_project_status, "field 'llProjectStatus'");
  }

  @Override
  public void unbind() {
    CapitalAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding no longer
    // holds the holder afterwards.
    this.target = null;

    target.tvCapitalType = null;
    target.tvCapitalCompany = null;
    target.tvCapitalTime = null;
    target.tvCapitalFollow = null;
    target.tvCapitalTitle = null;
    target.tvCapitalEndTime = null;
    target.tvCapitalMoney = null;
    target.tvCapitalMoneyName = null;
    target.tvCapitalStatus = null;
    target.llProjectStatus = null;
  }
}
