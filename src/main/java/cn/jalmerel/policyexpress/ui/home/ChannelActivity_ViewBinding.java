/*
 * Fills ChannelActivity's annotated view fields with views found by id under a source view, and
 * sends debounced clicks on the search button to onViewClicked. unbind() undoes this exactly once:
 * it nulls those fields, removes the click listener, and throws if it is called again.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.ExpandPopTabView;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    /**
     * Kept so that unbind can remove the click listener installed below.
     */
    private View doSearchView;

    public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has the wrong type; the quoted text names
        // the field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
        target.rlSearchTipBar = Utils.findRequiredView(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'");
        target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
        target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
        view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
        doSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        // target is set to null on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearchKeyword = null;
        target.rlSearchTipBar = null;
        target.tvResultCount = null;
        target.tvPageSize = null;
        target.swipeRefreshLayout = null;
        target.listView = null;
        target.popTabView = null;

        // Removes the listener, which holds the activity through target, so the view no longer
        // calls into it.
        doSearchView.setOnClickListener(null);
        doSearchView = null;
    }
}
