// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of item texts for the pop lists; the selected row is highlighted. */
class PopListAdapter extends BaseAdapter {
    private final Context context;
    private final boolean centered;
    List<KeyValueBean> items = new ArrayList<>();
    int selected = -1;

    PopListAdapter(Context context, boolean centered) {
        this.context = context;
        this.centered = centered;
    }

    void setItems(List<KeyValueBean> items, int selected) {
        this.items = items == null ? new ArrayList<KeyValueBean>() : items;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public KeyValueBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ExpandPopTabView.dp(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(centered ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        KeyValueBean item = items.get(position);
        tv.setText(item == null || item.getValue() == null ? "" : item.getValue());
        tv.setTextColor(position == selected ? ExpandPopTabView.SELECTED_COLOR : 0xFF333333);
        tv.setBackgroundColor(position == selected ? 0xFFF5F5F5 : 0xFFFFFFFF);
        return tv;
    }

    static int indexOfValue(List<KeyValueBean> items, String value) {
        if (items == null || value == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && value.equals(items.get(i).getValue())) return i;
        }
        return -1;
    }

    static String text(KeyValueBean item) {
        return item == null || item.getValue() == null ? "" : item.getValue();
    }

    static String key(KeyValueBean item) {
        return item == null ? "" : item.getKey();
    }

    /** The caption for a chosen item: a "全部" entry shows its parent's text. */
    static String caption(KeyValueBean item, String parentText) {
        String t = text(item);
        if ("全部".equals(t)) {
            if (item.getParentValue() != null && item.getParentValue().length() > 0) return item.getParentValue();
            if (parentText != null && parentText.length() > 0) return parentText;
        }
        return t;
    }
}
