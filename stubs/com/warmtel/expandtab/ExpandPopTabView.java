// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
// A row of tabs; a tab opens its content in a drop-down under the row, one at a time.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tabs and their drop-down views in parallel lists indexed by add order. A tab tap closes
 * the open drop-down or opens its own: open first closes any other, moves the content into a box
 * capped at 60% of screen height and shows it under the row. onSelected stores a new caption in
 * the tab's tag, which markOpen redraws with an arrow.
 */
public class ExpandPopTabView extends LinearLayout {
    static final int SELECTED_COLOR = 0xFFF05846;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();
    private PopupWindow popup;
    private int openIndex = -1;

    public ExpandPopTabView(Context context) {
        this(context, null);
    }

    public ExpandPopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
    }

    static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    /** Adds a tab titled tabTitle whose drop-down shows content. */
    public void addItemToExpandTab(String tabTitle, View content) {
        final int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(tabTitle + " ▾");
        tab.setTag(tabTitle);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(android.text.TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(0xFF333333);
        tab.setPadding(dp(getContext(), 4), dp(getContext(), 10), dp(getContext(), 4), dp(getContext(), 10));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openIndex == index) {
                    onExpandPopView();
                } else {
                    open(index);
                }
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        contents.add(content);
    }

    private void open(int index) {
        onExpandPopView();
        View content = contents.get(index);
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        final int max = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
        FrameLayout box = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
            }
        };
        box.setBackgroundColor(Color.WHITE);
        box.addView(content, new FrameLayout.LayoutParams(-1, -2));
        popup = new PopupWindow(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                markOpen(-1);
            }
        });
        markOpen(index);
        popup.showAsDropDown(this);
    }

    private void markOpen(int index) {
        openIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setTextColor(i == index ? SELECTED_COLOR : 0xFF333333);
            tab.setText(tab.getTag() + (i == index ? " ▴" : " ▾"));
        }
    }

    /** Closes the open drop-down, if any. */
    public void onExpandPopView() {
        PopupWindow p = popup;
        popup = null;
        if (p != null && p.isShowing()) p.dismiss();
        markOpen(-1);
    }

    /** Called by a pop view on a selection: its tab shows caption and the drop-down closes. */
    void onSelected(View content, String caption) {
        int index = contents.indexOf(content);
        if (index >= 0 && caption != null) {
            tabs.get(index).setTag(caption);
        }
        onExpandPopView();
    }
}
