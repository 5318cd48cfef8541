/*
 * Connects PolicyFragment's view fields to views found by id in the source root, failing when any
 * required view is missing or of the wrong type. The search button, the city label and the
 * page-size text each get a debouncing click listener that forwards to onViewClicked. Those three
 * views are kept in fields so unbind can detach their listeners. unbind nulls every fragment view
 * field and may run only once.
 */
package cn.jalmerel.policyexpress.ui.policy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.warmtel.expandtab.ExpandPopTabView;

public class PolicyFragment_ViewBinding implements Unbinder {
  private PolicyFragment target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View pageSizeView;
  private View projectAddressView;
  private View searchButtonView;

  public PolicyFragment_ViewBinding(final PolicyFragment target, View source) {
    this.target = target;

    View view;
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    target.rlSearchTipBar = Utils.findRequiredView(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'");
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    // tv_page_size is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_page_size, "field 'tvPageSize' and method 'onViewClicked'");
    target.tvPageSize = Utils.castView(view, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    pageSizeView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    pageSizeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_address, "field 'tvProjectAddress' and method 'onViewClicked'");
    target.tvProjectAddress = Utils.castView(view, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    projectAddressView = view;
    projectAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    // tv_do_search is only a click target; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    searchButtonView = view;
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.rlSearchTipBar = null;
    target.tvResultCount = null;
    target.tvPageSize = null;
    target.listView = null;
    target.swipeLayout = null;
    target.popTabView = null;
    target.tvProjectAddress = null;
    target.searchBar = null;

    // Removing the listeners drops their references to the fragment along with the views.
    pageSizeView.setOnClickListener(null);
    pageSizeView = null;
    projectAddressView.setOnClickListener(null);
    projectAddressView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
