/*
 * Replaces the fling scroller that AppBarLayout's behavior inherits with one this class owns, so
 * that a fling feeding non-touch nested scrolls can be cancelled. The Context/AttributeSet
 * constructor injects the scroller at once. The no-argument constructor does not, so the first
 * non-touch pre-scroll injects it instead. The scroller is also checked to end a fling in
 * progress, and once the bar's top offset is zero the nested scroll is stopped before the base
 * behavior runs.
 */
package cn.jalmerel.policyexpress.views.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {

    /**
     * Created once by bindScrollerValue and handed by reflection to the grandparent's field; null
     * until that method runs.
     */
    private OverScroller mScroller1;

    public FixBounceV26Behavior() {
        super();
    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }

    /**
     * 用反射将自己的 OverScroller 设置到 HeaderBehavior 的 mScroller 字段
     */
    private void bindScrollerValue(Context context) {
        // Because of this early return, the reflective swap is tried at most once per instance,
        // whether or not it succeeded.
        if (mScroller1 != null) return;
        mScroller1 = new OverScroller(context);
        try {
            //第1步：获取父类的父类（HeaderBehavior）中的 mScroller 字段
            Field superField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            //第2步：将它的private改为可访问状态
            superField.setAccessible(true);
            //第3步：替换为自己的 OverScroller
            superField.set(this, mScroller1);
        } catch (Exception e) { //这里使用了全局捕获，别在意这个细节
        }
    }

    /**
     * 预滚动事件(子view滑动前)
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // Only flings reach here as TYPE_NON_TOUCH; finger-driven scrolls pass straight to the
        // base behavior.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            bindScrollerValue(coordinatorLayout.getContext());
            //当类型为非手势时，如果处于惯性滚动状态，可以取消掉
            if (mScroller1.computeScrollOffset()) {
                mScroller1.abortAnimation();
            }
            // A top/bottom offset of zero is the fully expanded resting position of the app bar.
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type); //停止滚动不然会产生回弹
            }
        }
        // The base behavior still runs afterwards, so normal consumption of dy into `consumed` is
        // kept.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }
}
