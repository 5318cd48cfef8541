/*
 * Wires the next button of an IndustryFragment's view to the fragment's onClick through a
 * debouncing listener. The button is kept so unbind can remove that listener. unbind may run once;
 * after target is cleared, a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class IndustryFragment_ViewBinding implements Unbinder {
  private IndustryFragment target;

  private View viewBtnNext;

  public IndustryFragment_ViewBinding(final IndustryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
