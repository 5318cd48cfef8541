/*
 * Connects SubscribeByPolicyFragment to its layout. The constructor looks up five required
 * TextViews and six clickable views, assigns the TextViews to the fragment's fields, and routes
 * every click to onViewClicked through a debouncing listener. unbind reverses all of this and can
 * run once per binding.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SubscribeByPolicyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SubscribeByPolicyFragment target;

  /**
   * Click views kept so unbind can detach their listeners.
   */
  private View viewMatchIndustry;

  private View viewMatchInfo;

  private View viewMatchFile;

  private View viewMatchAddress;

  private View viewProjectMatch;

  private View viewSubscribeKeyword;

  public SubscribeByPolicyFragment_ViewBinding(final SubscribeByPolicyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, naming the field in the message.
    target.etMatchIndustry = Utils.findRequiredViewAsType(source, R.id.et_match_industry, "field 'etMatchIndustry'", TextView.class);
    target.etMatchInfo = Utils.findRequiredViewAsType(source, R.id.et_match_info, "field 'etMatchInfo'", TextView.class);
    target.etMatchFile = Utils.findRequiredViewAsType(source, R.id.et_match_file, "field 'etMatchFile'", TextView.class);
    target.etMatchKeyword = Utils.findRequiredViewAsType(source, R.id.et_match_keyword, "field 'etMatchKeyword'", TextView.class);
    target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_match_industry, "method 'onViewClicked'");
    viewMatchIndustry = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one dialog or sends
    // only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_info, "method 'onViewClicked'");
    viewMatchInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_file, "method 'onViewClicked'");
    viewMatchFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_address, "method 'onViewClicked'");
    viewMatchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_match, "method 'onViewClicked'");
    viewProjectMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe_keyword, "method 'onViewClicked'");
    viewSubscribeKeyword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeByPolicyFragment target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMatchIndustry = null;
    target.etMatchInfo = null;
    target.etMatchFile = null;
    target.etMatchKeyword = null;
    target.tvMatchAddress = null;

    // Listeners are detached so the views stop holding anonymous classes that reference the
    // fragment.
    viewMatchIndustry.setOnClickListener(null);
    viewMatchIndustry = null;
    viewMatchInfo.setOnClickListener(null);
    viewMatchInfo = null;
    viewMatchFile.setOnClickListener(null);
    viewMatchFile = null;
    viewMatchAddress.setOnClickListener(null);
    viewMatchAddress = null;
    viewProjectMatch.setOnClickListener(null);
    viewProjectMatch = null;
    viewSubscribeKeyword.setOnClickListener(null);
    viewSubscribeKeyword = null;
  }
}
