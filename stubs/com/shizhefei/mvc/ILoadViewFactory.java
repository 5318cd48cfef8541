// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

/** Makes the whole-view state views (loading/empty/fail) and the load-more footer of a helper. */
public interface ILoadViewFactory {
    ILoadView madeLoadView();

    ILoadMoreView madeLoadMoreView();

    interface ILoadView {
        /** switchView is the view that the state views replace; onClickRefresh restarts a refresh. */
        void init(View switchView, OnClickListener onClickRefresh);

        void restore();

        void showLoading();

        void showFail(Exception e);

        void tipFail(Exception e);

        void showEmpty();

        void showEmpty(String msg, int imageRes);

        void showEmpty(int iconRes, String title, String message, String btnText, Drawable btnBackground, OnClickListener btnClick);

        void showBlank();
    }

    interface ILoadMoreView {
        void init(FootViewAdder footViewAdder, OnClickListener onClickLoadMore);

        void showNormal();

        void showLoading();

        void showFail(Exception e);

        void showNomore();

        void showNomore(String text);

        void hide();

        void hide(View view);

        void showSectionView();

        void showCustomeView(String tip, String buttonText, Drawable background, OnClickListener click);
    }

    /** Footer area below the list content. */
    interface FootViewAdder {
        View addFootView(View view);

        View getContentView();

        /** The footer currently shown last, or null. */
        View getFootView();

        void removeFootView(View view);
    }
}
