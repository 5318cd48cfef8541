/*
 * Connects the company search screen to its layout: the refresh layout, keyword field and list are
 * assigned to the activity's fields. The search button and the back button are both routed to the
 * one onViewClicked(View), which tells them apart by id. unbind clears the fields and both
 * listeners. Calling it twice throws IllegalStateException, because target is nulled first.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class QueryCompanyActivity_ViewBinding implements Unbinder {
  private QueryCompanyActivity target;

  /**
   * Both button views are kept only so unbind can detach their listeners.
   */
  private View doSearchView;

  private View backView;

  public QueryCompanyActivity_ViewBinding(final QueryCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The search button has no field on the activity, so it is only found, not cast.
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    doSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // Passes the clicked view through, so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    // The back button goes to the same method; onViewClicked finishes the screen when the id is
    // btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind hits the check above instead of
    // running twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.etSearchKeyword = null;
    target.listView = null;

    // Detaching the listeners drops their references to the activity.
    doSearchView.setOnClickListener(null);
    doSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
