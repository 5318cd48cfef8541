/*
 * Watches only vertical scroll changes and calls the listener on every such change that ends at
 * the bottom of the first child or at offset 0. While scrolling continues at an edge, each change
 * calls the listener again. Nothing is reported until setScrollViewListener is called.
 */
package cn.jalmerel.policyexpress.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener when scrolling reaches its top or its bottom.
 */
public class RollScrollView extends ScrollView {

    private IScrollChangedListener scrollViewListener;

    public RollScrollView(Context context) {
        super(context);
    }

    public RollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(IScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Returns early when no listener is set or the vertical offset did not move, so
        // horizontal-only changes never reach the listener.
        if (scrollViewListener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // The bottom test needs the offset plus the view height to cover the child's measured
        // height plus vertical padding; for example, with a height of 800, a child of 2000 and no
        // padding, it fires once t reaches 1200. Bottom is checked first, so it wins when both
        // tests hold.
        if (child != null && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            scrollViewListener.onScrolledToBottom();
        } else if (t <= 0) {
            scrollViewListener.onScrolledToTop();
        }
    }

    public interface IScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
