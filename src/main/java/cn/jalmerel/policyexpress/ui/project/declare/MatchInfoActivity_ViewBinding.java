/*
 * Wires MatchInfoActivity's layout to the activity: it sets the tab layout and pager fields and
 * routes clicks on the next and back buttons to OnClick. unbind clears all of this and may run
 * only once.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class MatchInfoActivity_ViewBinding implements Unbinder {
  private MatchInfoActivity target;

  /**
   * Kept so that unbind can remove the listener again.
   */
  private View conditionNextView;

  private View backView;

  public MatchInfoActivity_ViewBinding(final MatchInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_condition_next, "method 'OnClick'");
    conditionNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;

    conditionNextView.setOnClickListener(null);
    conditionNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
