/*
 * Connects SearchHistoryFragment's two tag-cloud fields and its clear-history view to their layout
 * ids. Taps on the clear view go through a debouncing listener to onViewClicked. unbind nulls the
 * fields and detaches that listener.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import me.next.tagview.TagCloudView;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    private View clearHistoryView;

    public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the id is missing or has the wrong view type.
        target.tagSearchHistory = Utils.findRequiredViewAsType(source, R.id.tag_search_history, "field 'tagSearchHistory'", TagCloudView.class);
        target.tagSearchHot = Utils.findRequiredViewAsType(source, R.id.tag_search_hot, "field 'tagSearchHot'", TagCloudView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // Throws on a second unbind, because the target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagSearchHistory = null;
        target.tagSearchHot = null;

        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
