// Stand-in for the MVCHelper fork (not served on Maven Central): default state views built in code.
package com.shizhefei.mvc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.view.vary.VaryViewHelper;

/** Used until MVCHelper.setLoadViewFractory sets another factory. */
class DefaultLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadView madeLoadView() {
        return new LoadView();
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreView();
    }

    private static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        box.setPadding(p, p, p, p);
        return box;
    }

    private static TextView text(Context context, CharSequence s) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        return tv;
    }

    private static String message(Exception e) {
        return e == null || e.getMessage() == null ? "加载失败" : e.getMessage();
    }

    static class LoadView implements ILoadView {
        private VaryViewHelper helper;
        private OnClickListener onRefresh;

        @Override
        public void init(View switchView, OnClickListener onClickRefresh) {
            helper = new VaryViewHelper(switchView);
            onRefresh = onClickRefresh;
        }

        @Override
        public void restore() {
            helper.restoreView();
        }

        @Override
        public void showLoading() {
            Context c = helper.getContext();
            LinearLayout box = box(c);
            box.addView(new ProgressBar(c));
            box.addView(text(c, "正在加载..."));
            helper.showLayout(box);
        }

        @Override
        public void showFail(Exception e) {
            Context c = helper.getContext();
            LinearLayout box = box(c);
            box.addView(text(c, message(e)));
            box.addView(text(c, "点击重试"));
            box.setOnClickListener(onRefresh);
            helper.showLayout(box);
        }

        @Override
        public void tipFail(Exception e) {
            Toast.makeText(helper.getContext(), message(e), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showEmpty() {
            showEmpty(null, -1);
        }

        @Override
        public void showEmpty(String msg, int imageRes) {
            showEmpty(imageRes, null, msg, null, null, null);
        }

        @Override
        public void showEmpty(int iconRes, String title, String message, String btnText, Drawable btnBackground, OnClickListener btnClick) {
            Context c = helper.getContext();
            LinearLayout box = box(c);
            if (iconRes > 0) {
                ImageView image = new ImageView(c);
                image.setImageResource(iconRes);
                box.addView(image);
            }
            if (!TextUtils.isEmpty(title)) box.addView(text(c, title));
            box.addView(text(c, TextUtils.isEmpty(message) ? "暂无数据" : message));
            if (btnText != null || btnClick != null) {
                Button button = new Button(c);
                button.setText(btnText);
                if (btnBackground != null) button.setBackground(btnBackground);
                button.setOnClickListener(btnClick);
                box.addView(button);
            }
            box.setOnClickListener(onRefresh);
            helper.showLayout(box);
        }

        @Override
        public void showBlank() {
            helper.showLayout(new View(helper.getContext()));
        }
    }

    static class LoadMoreView implements ILoadMoreView {
        private FootViewAdder adder;
        private OnClickListener onLoadMore;
        private TextView foot;
        private View custom;

        @Override
        public void init(FootViewAdder footViewAdder, OnClickListener onClickLoadMore) {
            adder = footViewAdder;
            onLoadMore = onClickLoadMore;
            Context c = adder.getContentView().getContext();
            foot = text(c, "");
            int p = (int) (12 * c.getResources().getDisplayMetrics().density);
            foot.setPadding(p, p, p, p);
            adder.addFootView(foot);
            showNormal();
        }

        private void state(String s, boolean clickable) {
            if (adder.getFootView() != foot) {
                adder.removeFootView(custom);
                adder.addFootView(foot);
            }
            foot.setText(s);
            foot.setOnClickListener(clickable ? onLoadMore : null);
        }

        @Override
        public void showNormal() {
            state("点击加载更多", true);
        }

        @Override
        public void showLoading() {
            state("正在加载...", false);
        }

        @Override
        public void showFail(Exception e) {
            state(message(e), true);
        }

        @Override
        public void showNomore() {
            state("没有更多了", false);
        }

        @Override
        public void showNomore(String text) {
            state(text, false);
        }

        @Override
        public void hide() {
            adder.removeFootView(foot);
        }

        @Override
        public void hide(View view) {
            adder.removeFootView(view);
        }

        @Override
        public void showSectionView() {
            state("- 已经到底了 -", false);
        }

        @Override
        public void showCustomeView(String tip, String buttonText, Drawable background, OnClickListener click) {
            Context c = adder.getContentView().getContext();
            LinearLayout box = box(c);
            box.addView(text(c, tip));
            Button button = new Button(c);
            button.setText(buttonText);
            if (background != null) button.setBackground(background);
            button.setOnClickListener(click);
            box.addView(button);
            adder.removeFootView(foot);
            adder.removeFootView(custom);
            custom = adder.addFootView(box);
        }
    }
}
