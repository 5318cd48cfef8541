/*
 * Connects SearchResultFragment's tip bar, count and page labels, list, swipe layout and tab view
 * to their layout ids. The export view's clicks go through a debouncing listener to the fragment's
 * onViewClicked. unbind reverses all of this: it nulls the six fields and detaches the click
 * listener, so the fragment must not touch those views afterwards.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.ExpandPopTabView;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    private View exportView;

    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        View view;
        // The tip bar is looked up as a plain View; the other fields use typed lookups that fail
        // if the view is missing or has the wrong type.
        target.rlSearchTipBar = Utils.findRequiredView(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'");
        target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
        target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
        // The export view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_search_export, "method 'onViewClicked'");
        exportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // Throws on a second unbind, because the first one sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearchTipBar = null;
        target.tvResultCount = null;
        target.tvPageSize = null;
        target.listView = null;
        target.swipeLayout = null;
        target.popTabView = null;

        // Removes the click listener, so later taps no longer reach the fragment.
        exportView.setOnClickListener(null);
        exportView = null;
    }
}
