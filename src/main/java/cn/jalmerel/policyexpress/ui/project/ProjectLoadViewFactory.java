/*
 * Supplies the list framework with two helpers: a whole-page state view and a list footer.
 * ProjectLoadView swaps the page content, through a VaryViewHelper, between blank, loading, empty
 * and failure layouts. When an empty state is requested while offline, it shows the failure layout
 * with a network message instead. ProjectLoadMoreView keeps one inflated footer and changes its
 * text, spinner and click listener for idle, loading, failed and finished states. It can also swap
 * that footer for a section label or a custom footer. Both helpers need init before any other
 * call, because every method reads fields set there.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.utils.NetworkUtils;
import com.shizhefei.view.vary.VaryViewHelper;

/**
 * Each call returns a new object whose fields are still unset until its init runs.
 */
public class ProjectLoadViewFactory implements ILoadViewFactory {

    @Override
    public ILoadView madeLoadView() {
        return new ProjectLoadView();
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new ProjectLoadMoreView();
    }

    /**
     * Page-level state view: each show method replaces whatever the helper currently displays, and
     * restore brings the original content back.
     */
    public static class ProjectLoadView implements ILoadViewFactory.ILoadView {
        /**
         * Wraps the content view passed to init; it is created only there, so calling any other
         * method first throws NullPointerException.
         */
        public VaryViewHelper varyViewHelper;
        /**
         * The reload listener from init, attached to the whole empty and failure layouts so a tap
         * anywhere on them retries.
         */
        private OnClickListener retryClickListener;
        /**
         * Application context, read only by the network check in the no-argument showEmpty.
         */
        private Context appContext;


        @Override
        public void init(View view, OnClickListener reloadClickListener) {
            appContext = view.getContext().getApplicationContext();
            this.retryClickListener = reloadClickListener;
            this.varyViewHelper = new VaryViewHelper(view);
        }

        @Override
        public void restore() {
            varyViewHelper.restoreView();
        }

        @Override
        public void showBlank() {
            // An empty plain View hides the content without showing any text or spinner.
            Context context = varyViewHelper.getContext();
            View view = new View(context);
            varyViewHelper.showLayout(view);
        }

        @Override
        public void showEmpty(String msg, int image) {
            Context context = varyViewHelper.getContext();
            // An empty result while offline is reported as a failure instead, so the user sees the
            // network message rather than a no-data hint; the tap-to-retry behaviour is the same.
            if (!NetworkUtils.hasNetwork(context)) {
                showFail(new Exception("无可用网络，请检查网络设置后重试"));
                return;
            }
            View empty = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
            // Filling both axes makes the state layout cover the whole area of the content it
            // replaces.
            empty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            TextView errorMsgView = (TextView) empty.findViewById(R.id.tv_error_msg);
            ImageView imageView = (ImageView) empty.findViewById(R.id.image);

            // Any id of 0 or more is used as a drawable resource; -1 or below selects the default
            // blank image, so showEmpty(null, -1) gives blank_image plus the default hint.
            if (image > -1) {
                imageView.setImageResource(image);
            } else {
                imageView.setImageResource(R.drawable.blank_image);
            }

            // A null or "" message falls back to the default no-data hint.
            if (!TextUtils.isEmpty(msg)) {
                errorMsgView.setText(msg);
            } else {
                errorMsgView.setText("暂无数据, 刷新试试?");
            }
            empty.setOnClickListener(retryClickListener);
            varyViewHelper.showLayout(empty);

        }

        @Override
        public void showEmpty() {
            Context context = varyViewHelper.getContext();

            // The network check here uses the application context saved in init, while inflation
            // uses the helper's context.
            if (!NetworkUtils.hasNetwork(appContext)) {
                showFail(new Exception("无可用网络，请检查网络设置后重试"));
                return;
            }
            View empty = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
            TextView errorMsgView = (TextView) empty.findViewById(R.id.tv_error_msg);
            empty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            errorMsgView.setText("暂无数据, 刷新试试?");
            empty.setOnClickListener(retryClickListener);
            varyViewHelper.showLayout(empty);
        }

        /**
         * Richer empty state with an optional title, a message, an icon and an action button,
         * inflated from project_empty_view.
         */
        @Override
        public void showEmpty(int dragonIconResId, String title, String message, String btnText,
                              Drawable btnBackground, OnClickListener mOnClickListener) {
            Context context = varyViewHelper.getContext();

            if (!NetworkUtils.hasNetwork(context)) {
                showFail(new Exception("无可用网络，请检查网络设置后重试"));
                return;
            }

            View empty = LayoutInflater.from(context).inflate(R.layout.project_empty_view, null);
            ImageView imageView = (ImageView) empty.findViewById(R.id.image);
            TextView errorMsgView = (TextView) empty.findViewById(R.id.tv_error_msg);
            TextView tvTitle = (TextView) empty.findViewById(R.id.tv_tip_title);
            errorMsgView.setGravity(Gravity.START);
            Button btn_action = (Button) empty.findViewById(R.id.btn_action);

            // GONE rather than INVISIBLE, so a missing title takes up no space in the layout.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            empty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            if (!TextUtils.isEmpty(message)) {
                errorMsgView.setText(message);
            } else {
                errorMsgView.setText("暂无数据, 刷新试试?");
            }
            tvTitle.setText(title);
            // Same rule as the image argument above: -1 or below falls back to
            // attention_img_blank.
            if (dragonIconResId > -1) {
                imageView.setImageResource(dragonIconResId);
            } else {
                imageView.setImageResource(R.drawable.attention_img_blank);
            }
            // Button text and background are applied as given, with no default; a null drawable
            // clears the button background.
            btn_action.setText(btnText);
            btn_action.setBackgroundDrawable(btnBackground);
            // The button gets a listener from here only when one is passed; the whole layout still
            // retries on tap either way.
            if (mOnClickListener != null) {
                btn_action.setOnClickListener(mOnClickListener);
            }
            empty.setOnClickListener(retryClickListener);
            varyViewHelper.showLayout(empty);
        }

        @Override
        public void showFail(Exception e) {
            // The exception's message becomes the shown text, which is how the offline branches of
            // showEmpty pass their network message through.
            View errorView = LayoutInflater.from(varyViewHelper.getContext()).inflate(
                    R.layout.fail_view, null);
            TextView errorMsgView = (TextView) errorView.findViewById(R.id.tv_error_msg);
            errorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            errorMsgView.setText(e.getMessage());
            errorView.setOnClickListener(retryClickListener);
            varyViewHelper.showLayout(errorView);
        }

        @Override
        public void showLoading() {
            Context context = varyViewHelper.getContext();
            // The loading view is built in code: a vertical, centred column with a default spinner
            // and a grey 14sp caption.
            LinearLayout loadingView = new LinearLayout(context);
            loadingView.setOrientation(LinearLayout.VERTICAL);
            loadingView.setGravity(Gravity.CENTER);

            ProgressBar pb = new ProgressBar(context);
            loadingView.addView(pb);
            TextView tv = new TextView(context);
            tv.setText("正在加载...");
            tv.setTextColor(Color.parseColor("#aaaaaa"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Puts a 12 dp gap above the caption; at density 2.0 that is 24 px.
            param.setMargins(0, dipToPx(context, 12), 0, 0);
            loadingView.addView(tv, param);
            varyViewHelper.showLayout(loadingView);
        }

        @Override
        public void tipFail(Exception e) {

        }
    }

    /**
     * Footer controller: footView is the standard footer, and a section label or custom footer can
     * take its slot.
     */
    private static class ProjectLoadMoreView implements ILoadViewFactory.ILoadMoreView {

        /**
         * Set in init; it holds the list's footer slot, and getFootView reports which view
         * currently fills it.
         */
        private FootViewAdder footViewAdder;
        protected OnClickListener footClickListener; //必须在init中赋值

        private View footView;
        /**
         * The last footer built by showCustomeView; it stays null until that runs.
         */
        private View customFootView;
        private View progressBar;
        private TextView tipTextView;

        @Override
        public void init(FootViewAdder footViewHolder, OnClickListener onClickLoadMoreListener) {
            this.footViewAdder = footViewHolder;

            Log.e("TAG", "init footview");

            View itemView = footViewHolder.getContentView();
            Context context = itemView.getContext();
            footView = LayoutInflater.from(context).inflate(R.layout.load_more_view, null);
            // The footer is full width and fixed at 45 dp high.
            footView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    dipToPx(context, 45)));

            tipTextView = (TextView) footView.findViewById(R.id.tv_load_text);
            progressBar = footView.findViewById(R.id.progress_bar);

            footViewHolder.addFootView(footView);
            // The listener must be set before showNormal, which attaches it to the footer;
            // otherwise the idle footer would not respond to taps.
            this.footClickListener = onClickLoadMoreListener;
            showNormal();
        }

        @Override
        public void showNormal() {
            // Reference check: if another footer holds the slot, the custom one is removed and the
            // standard footer is put back before its text changes.
            if (footViewAdder.getFootView() != footView) {
                hide(customFootView);
                footViewAdder.addFootView(footView);
            }
            tipTextView.setText("点击加载更多");
            Log.e("Default", "showNormal text= " + tipTextView.getText().toString());
            progressBar.setVisibility(View.GONE);
            footView.setOnClickListener(footClickListener);
        }

        @Override
        public void showLoading() {
            if (footViewAdder.getFootView() != footView) {
                hide(customFootView);
                footViewAdder.addFootView(footView);
            }
            tipTextView.setText("正在加载...");
            Log.e("Default", "showLoading text= " + tipTextView.getText().toString());
            progressBar.setVisibility(View.VISIBLE);
            // With no listener while loading, repeated taps cannot start a second load.
            footView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception e) {
            if (footViewAdder.getFootView() != footView) {
                hide(customFootView);
                footViewAdder.addFootView(footView);
            }
            // The failure text is the exception's message, and tapping reuses the load-more
            // listener to retry.
            tipTextView.setText(e.getMessage());
            progressBar.setVisibility(View.GONE);
            footView.setOnClickListener(footClickListener);
        }

        @Override
        public void showNomore() {
            // No footer swap happens here, unlike the three methods above; only the standard
            // footer's text, spinner and listener change.
            tipTextView.setText("没有更多啦~");
            Log.e("Default", "showNomore text= " + tipTextView.getText().toString());
            progressBar.setVisibility(View.GONE);
            footView.setOnClickListener(null);
        }

        @Override
        public void showNomore(String nomore) {
            // Same as showNomore() but with caller-supplied text.
            tipTextView.setText(nomore);
            Log.e("Default", "showNomore text= " + tipTextView.getText().toString());
            progressBar.setVisibility(View.GONE);
            footView.setOnClickListener(null);
        }

        @Override
        public void hide() {
            // Removes the standard footer from the slot; its state fields are kept for a later
            // show call.
            footViewAdder.removeFootView(footView);
        }

        @Override
        public void showSectionView() {
            // The standard footer is removed first, then a new grey, centred end-of-list label is
            // built on each call.
            hide();
            Context context = footViewAdder.getContentView().getContext();
            TextView sectionView = new TextView(context);
            sectionView.setText("- 已经到底了 -");
            sectionView.setTextColor(Color.parseColor("#aaaaaa"));
            // 8 dp of padding on every side; at density 3.0 that is 24 px.
            int padding = dipToPx(context, 8);
            sectionView.setPadding(padding, padding, padding, padding);
            sectionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            sectionView.setGravity(Gravity.CENTER);
            footViewAdder.addFootView(sectionView);
        }

        @Override
        public void showCustomeView(String tipString, String buttonText, Drawable drawable, OnClickListener mOnClickListener) {
            // A fresh custom footer is inflated on every call and replaces the previous one.
            hide(customFootView);
            customFootView = LayoutInflater.from(footViewAdder.getContentView().getContext()).inflate(R.layout.custome_footview, null);
            // A view that was just inflated cannot already be the adder's footer, so this branch
            // always runs.
            if (footViewAdder.getFootView() != customFootView) {
                Log.e("ttt", "1--->");
                hide(footView);
                footViewAdder.addFootView(customFootView);
            }
            TextView tiptext = (TextView) customFootView.findViewById(R.id.tip_text);
            Button btn_action = (Button) customFootView.findViewById(R.id.btn_action);

            // An empty tip or button text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(tipString)) {
                Log.e("ttt", "tiptext--->" + tipString);
                tiptext.setText(tipString);
            }
            if (!TextUtils.isEmpty(buttonText)) {
                Log.e("ttt", "btnText--->" + buttonText);
                btn_action.setText(buttonText);
            }
            // The drawable is applied even when null, which clears the button background.
            btn_action.setBackgroundDrawable(drawable);
            if (mOnClickListener != null) {
                Log.e("ttt", "mOnClickListener--->");
                btn_action.setOnClickListener(mOnClickListener);
            }
        }

        @Override
        public void hide(View customFootView) {
            // Removes whichever view is passed in; the parameter hides the field of the same name,
            // so callers pass footView or customFootView explicitly.
            footViewAdder.removeFootView(customFootView);
        }
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds positive values
     * to the nearest pixel; for example, 45 dp at density 1.5 gives 67.5 + 0.5 = 68 px.
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


}
