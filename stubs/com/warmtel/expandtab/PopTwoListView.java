// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Two cascaded lists: parents on the left, the chosen parent's children on the right. */
public class PopTwoListView extends LinearLayout {

    public interface OnSelectListener {
        void getValue(String parentText, String childText, String childKey);
    }

    public interface OnListClickListener {
        void onLeftClick(int position);

        void onRightClick(int position);
    }

    private final PopListAdapter left;
    private final PopListAdapter right;
    private List<KeyValueBean> parents = new ArrayList<>();
    private List<ArrayList<KeyValueBean>> children = new ArrayList<>();
    private String defaultParent, defaultChild;
    private ExpandPopTabView host;
    private OnSelectListener listener;
    private OnListClickListener clickListener;

    public PopTwoListView(Context context) {
        this(context, null);
    }

    public PopTwoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        left = new PopListAdapter(context, false);
        right = new PopListAdapter(context, false);
        ListView leftList = new ListView(context);
        ListView rightList = new ListView(context);
        leftList.setAdapter(left);
        rightList.setAdapter(right);
        leftList.setBackgroundColor(0xFFF5F5F5);
        addView(leftList, new LayoutParams(0, -2, 1));
        addView(rightList, new LayoutParams(0, -2, 1));
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showParent(position, -1);
                if (clickListener != null) clickListener.onLeftClick(position);
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                right.setItems(right.items, position);
                if (clickListener != null) clickListener.onRightClick(position);
                KeyValueBean p = left.selected >= 0 && left.selected < left.items.size() ? left.getItem(left.selected) : null;
                KeyValueBean c = right.getItem(position);
                String parentText = PopListAdapter.text(p);
                if (host != null) host.onSelected(PopTwoListView.this, PopListAdapter.caption(c, parentText));
                if (listener != null) listener.getValue(parentText, PopListAdapter.text(c), PopListAdapter.key(c));
            }
        });
    }

    private void showParent(int index, int childIndex) {
        left.setItems(parents, index);
        right.setItems(index >= 0 && index < children.size() ? children.get(index) : null, childIndex);
    }

    /** Preselects by texts: the parent named parentText and, in its group, the child named childText. */
    public void setDefaultSelectByValue(String parentText, String childText) {
        defaultParent = parentText;
        defaultChild = childText;
        applyDefault();
    }

    private void applyDefault() {
        int p = PopListAdapter.indexOfValue(parents, defaultParent);
        int c = p >= 0 && p < children.size() ? PopListAdapter.indexOfValue(children.get(p), defaultChild) : -1;
        if (c < 0 && defaultChild != null) {
            for (int i = 0; i < children.size() && c < 0; i++) {
                int found = PopListAdapter.indexOfValue(children.get(i), defaultChild);
                if (found >= 0 && (p < 0 || i == p || !"全部".equals(defaultChild))) {
                    p = i;
                    c = found;
                }
            }
        }
        showParent(p >= 0 ? p : (parents.isEmpty() ? -1 : 0), c);
    }

    public void setCallBackAndData(ExpandPopTabView host, List<KeyValueBean> parents,
                                   List<ArrayList<KeyValueBean>> children, OnSelectListener listener) {
        this.host = host;
        this.listener = listener;
        this.parents = parents == null ? new ArrayList<KeyValueBean>() : parents;
        this.children = children == null ? new ArrayList<ArrayList<KeyValueBean>>() : children;
        applyDefault();
    }

    public void setOnClickListener(OnListClickListener listener) {
        clickListener = listener;
    }
}
