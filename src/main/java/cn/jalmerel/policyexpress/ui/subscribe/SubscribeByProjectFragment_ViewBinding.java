/*
 * Binds the fragment's views and click handling: the constructor looks up four TextViews by id and
 * stores them in the fragment's fields, then wires five clickable views so that each routes to
 * onViewClicked through a debouncing listener. The clickable views are kept in fields so that
 * unbind can detach their listeners and clear every reference, and unbind may run only once.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SubscribeByProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private SubscribeByProjectFragment target;

  private View industryView;
  private View fileView;
  private View addressView;
  private View matchView;
  private View keywordView;

  public SubscribeByProjectFragment_ViewBinding(final SubscribeByProjectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.etMatchIndustry = Utils.findRequiredViewAsType(source, R.id.et_match_industry, "field 'etMatchIndustry'", TextView.class);
    target.etMatchFile = Utils.findRequiredViewAsType(source, R.id.et_match_file, "field 'etMatchFile'", TextView.class);
    target.etMatchKeyword = Utils.findRequiredViewAsType(source, R.id.et_match_keyword, "field 'etMatchKeyword'", TextView.class);
    target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
    View view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap cannot submit or open a picker twice.
    view = Utils.findRequiredView(source, R.id.ll_match_industry, "method 'onViewClicked'");
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_file, "method 'onViewClicked'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_match, "method 'onViewClicked'");
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe_keyword, "method 'onViewClicked'");
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeByProjectFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment's null check in onActivityResult skip its work once
    // the views are gone.
    target.etMatchIndustry = null;
    target.etMatchFile = null;
    target.etMatchKeyword = null;
    target.tvMatchAddress = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a listener
    // that still points to the fragment.
    industryView.setOnClickListener(null);
    industryView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    matchView.setOnClickListener(null);
    matchView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
