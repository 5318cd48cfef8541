/*
 * Connects ProjectFragment's annotated fields to the views with matching ids in the inflated
 * layout, and routes clicks on the address label, the page-size label and the search button to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears every field, removes
 * the three click listeners and may run only once.
 */
package cn.jalmerel.policyexpress.ui.project;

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

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private ProjectFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewPageSize;

  private View viewProjectAddress;

  private View viewDoSearch;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or has the wrong type, using the field
    // description in the error message.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_project_address, "field 'tvProjectAddress' and method 'onViewClicked'");
    target.tvProjectAddress = Utils.castView(view, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    viewProjectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.rlSearchTipBar = Utils.findRequiredView(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'");
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_page_size, "field 'tvPageSize' and method 'onViewClicked'");
    target.tvPageSize = Utils.castView(view, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    viewPageSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search button has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    viewDoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.listView = null;
    target.swipeLayout = null;
    target.popTabView = null;
    target.tvProjectAddress = null;
    target.searchBar = null;
    target.rlSearchTipBar = null;
    target.tvResultCount = null;
    target.tvPageSize = null;

    viewProjectAddress.setOnClickListener(null);
    viewProjectAddress = null;
    viewPageSize.setOnClickListener(null);
    viewPageSize = null;
    viewDoSearch.setOnClickListener(null);
    viewDoSearch = null;
  }
}
