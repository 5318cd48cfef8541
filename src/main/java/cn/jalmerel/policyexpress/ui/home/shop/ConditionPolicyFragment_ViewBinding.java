/*
 * Connects ConditionPolicyFragment to its layout and later disconnects it. The constructor looks
 * up the six labels and stores them into the fragment's fields. It then attaches a click listener
 * to each of eight rows or buttons, all of which call the same onViewClicked. unbind undoes both
 * steps: it nulls the fragment's fields, detaches the listeners and drops every reference, and it
 * may run only once.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ConditionPolicyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a second unbind call is detected.
   */
  private ConditionPolicyFragment target;

  private View matchMinistryView;

  private View matchInfoView;

  private View matchTimeView;

  private View matchTypeView;

  private View resetView;

  private View matchAddressView;

  private View sureView;

  private View subscribeKeywordView;

  /**
   * source must contain every listed id, because each required lookup fails when one is missing,
   * so the layout and these ids have to change together.
   */
  public ConditionPolicyFragment_ViewBinding(final ConditionPolicyFragment target, View source) {
    this.target = target;

    View view;
    // The string argument names the target member and appears only in the error raised when a
    // lookup fails.
    target.etMatchMinistry = Utils.findRequiredViewAsType(source, R.id.et_match_ministry, "field 'etMatchMinistry'", TextView.class);
    target.etMatchInfo = Utils.findRequiredViewAsType(source, R.id.et_match_info, "field 'etMatchInfo'", TextView.class);
    target.etMatchTime = Utils.findRequiredViewAsType(source, R.id.et_match_time, "field 'etMatchTime'", TextView.class);
    target.etMatchKeyword = Utils.findRequiredViewAsType(source, R.id.et_match_keyword, "field 'etMatchKeyword'", TextView.class);
    target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
    target.etMatchType = Utils.findRequiredViewAsType(source, R.id.et_match_type, "field 'etMatchType'", TextView.class);
    // Each clickable view is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_match_ministry, "method 'onViewClicked'");
    matchMinistryView = view;
    // DebouncingOnClickListener passes its click on to doClick, and every listener forwards the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_info, "method 'onViewClicked'");
    matchInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_time, "method 'onViewClicked'");
    matchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_type, "method 'onViewClicked'");
    matchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_address, "method 'onViewClicked'");
    matchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe_keyword, "method 'onViewClicked'");
    subscribeKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConditionPolicyFragment target = this.target;
    // A second call throws IllegalStateException because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMatchMinistry = null;
    target.etMatchInfo = null;
    target.etMatchTime = null;
    target.etMatchKeyword = null;
    target.tvMatchAddress = null;
    target.etMatchType = null;

    // Removing the listeners stops the views, which may outlive the binding, from calling back
    // into a fragment whose fields are now null.
    matchMinistryView.setOnClickListener(null);
    matchMinistryView = null;
    matchInfoView.setOnClickListener(null);
    matchInfoView = null;
    matchTimeView.setOnClickListener(null);
    matchTimeView = null;
    matchTypeView.setOnClickListener(null);
    matchTypeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    matchAddressView.setOnClickListener(null);
    matchAddressView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    subscribeKeywordView.setOnClickListener(null);
    subscribeKeywordView = null;
  }
}
