package cn.jalmerel.policyexpress.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for grids inside scrolling screens. It keeps the auto-measure of
 * GridLayoutManager, so a wrap_content RecyclerView is measured to hold every row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
