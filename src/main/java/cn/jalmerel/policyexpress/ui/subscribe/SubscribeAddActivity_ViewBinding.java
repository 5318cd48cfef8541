/*
 * Binds the subscribe screen's title text, tab layout and view pager by resource id. It routes
 * clicks on the back button to onViewClicked. The back button view is kept so that unbind can
 * remove its listener as well as clear the three fields. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class SubscribeAddActivity_ViewBinding implements Unbinder {
  private SubscribeAddActivity target;

  private View backButtonView;

  public SubscribeAddActivity_ViewBinding(final SubscribeAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener stops it from keeping a reference to the activity after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
