package cn.jalmerel.policyexpress.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gallery on a RecyclerView: the selected item sits in the middle, a fling or drag snaps to the
 * nearest item, and the listener hears each newly centred item. The list is padded by half the
 * free space on both ends so that the first and last items can be centred too.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private RecyclerView recyclerView;
    private int targetPosition;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Makes this the layout manager of recyclerView, starting at selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        targetPosition = Math.max(selectedPosition, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelection();
                }
            }
        });
        scrollToPositionWithOffset(targetPosition, 0);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** The selection moves only by attach's position, a new adapter (back to the first item), drags and smooth scrolls. */
    @Override
    public void scrollToPosition(int position) {
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        if (oldAdapter != null) {
            selectedPosition = RecyclerView.NO_POSITION;
            targetPosition = 0;
            scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (recyclerView == null || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        boolean horizontal = getOrientation() == HORIZONTAL;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        int size = horizontal ? getDecoratedMeasuredWidth(first) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
        int space = horizontal ? getWidth() : getHeight();
        final int pad = Math.max(0, (space - size) / 2);
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int end = horizontal ? getPaddingRight() : getPaddingBottom();
        if (size > 0 && space > 0 && (start != pad || end != pad)) {
            final int position = selectedPosition != RecyclerView.NO_POSITION ? selectedPosition : targetPosition;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (getOrientation() == HORIZONTAL) {
                        recyclerView.setPadding(pad, recyclerView.getPaddingTop(), pad, recyclerView.getPaddingBottom());
                    } else {
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), pad, recyclerView.getPaddingRight(), pad);
                    }
                    scrollToPositionWithOffset(position, 0);
                }
            });
            return;
        }
        transformItems();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelection();
                }
            }
        });
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private int childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private int parentCenter() {
        return (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        int center = parentCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float fraction = size == 0 ? 0 : (childCenter(child) - center) / (float) size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private void dispatchSelection() {
        View centered = null;
        int best = Integer.MAX_VALUE;
        int center = parentCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < best) {
                best = distance;
                centered = child;
            }
        }
        if (centered == null) {
            return;
        }
        int position = getPosition(centered);
        if (position != selectedPosition) {
            selectedPosition = position;
            targetPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, centered, position);
            }
        }
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
