// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

/** Pull-to-refresh over a SwipeRefreshLayout; its content child is the list. */
public class MVCSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {
    private final SwipeRefreshLayout swipeRefreshLayout;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        super(content(swipeRefreshLayout), swipeRefreshLayout);
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
            if (!isLoading()) swipeRefreshLayout.setRefreshing(false);
        });
    }

    /** The first child that is not the layout's own spinner image. */
    private static View content(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof ImageView)) return layout.getChildAt(i);
        }
        return layout;
    }

    @Override
    protected void showRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
