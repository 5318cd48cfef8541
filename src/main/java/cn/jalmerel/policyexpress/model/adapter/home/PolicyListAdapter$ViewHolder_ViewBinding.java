/*
 * Connects the six TextView fields of PolicyListAdapter.ViewHolder to the views of an inflated
 * list row, and later clears them. The constructor looks up each view by resource id and assigns
 * it to the holder. unbind then drops the holder and nulls every field, and it can succeed only
 * once per instance.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PolicyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PolicyListAdapter.ViewHolder target;

  /**
   * Each lookup is required, so binding fails at construction if the row layout lacks any of these
   * ids or holds a non-TextView under one of them.
   */
  public PolicyListAdapter$ViewHolder_ViewBinding(PolicyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tvPolicyTitle'", TextView.class);
    target.tvPolicyLabel = Utils.findRequiredViewAsType(source, R.id.tv_policy_label, "field 'tvPolicyLabel'", TextView.class);
    target.tvPolicyRead = Utils.findRequiredViewAsType(source, R.id.tv_policy_read, "field 'tvPolicyRead'", TextView.class);
    target.tvPolicyFollow = Utils.findRequiredViewAsType(source, R.id.tv_policy_follow, "field 'tvPolicyFollow'", TextView.class);
    target.tvPolicyShare = Utils.findRequiredViewAsType(source, R.id.tv_policy_share, "field 'tvPolicyShare'", TextView.class);
    target.tvTimeSource = Utils.findRequiredViewAsType(source, R.id.tv_time_source, "field 'tvTimeSource'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read and cleared before the fields are nulled, so a second unbind call throws
    // instead of running twice.
    PolicyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyTitle = null;
    target.tvPolicyLabel = null;
    target.tvPolicyRead = null;
    target.tvPolicyFollow = null;
    target.tvPolicyShare = null;
    target.tvTimeSource = null;
  }
}
