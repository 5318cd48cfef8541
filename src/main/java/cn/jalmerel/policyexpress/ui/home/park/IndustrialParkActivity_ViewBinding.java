/*
 * Binds IndustrialParkActivity's six view fields from the given root and routes clicks on the
 * address label and the back button to onViewClicked; unbind clears those fields and detaches both
 * listeners. A missing or mistyped view fails at bind time with a message naming the field.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class IndustrialParkActivity_ViewBinding implements Unbinder {
  private IndustrialParkActivity target;

  /**
   * Kept, together with backButtonView, so unbind can remove the click listeners set here.
   */
  private View tvParkAddressView;

  private View backButtonView;

  public IndustrialParkActivity_ViewBinding(final IndustrialParkActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    View view;
    // The address view is looked up once and then used both as the tvParkAddress field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_park_address, "field 'tvParkAddress' and method 'onViewClicked'");
    target.tvParkAddress = Utils.castView(view, R.id.tv_park_address, "field 'tvParkAddress'", TextView.class);
    tvParkAddressView = view;
    // Debouncing listeners drop a click that arrives before the previous one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvParkCity = Utils.findRequiredViewAsType(source, R.id.tv_park_city, "field 'tvParkCity'", TextView.class);
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IndustrialParkActivity target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.listView = null;
    target.tvParkAddress = null;
    target.tvParkCity = null;
    target.searchBar = null;

    tvParkAddressView.setOnClickListener(null);
    tvParkAddressView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
