// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.List;

/** One list of options; a tap reports the item's key and text. */
public class PopOneListView extends FrameLayout {

    public interface OnSelectListener {
        void getValue(String key, String value);
    }

    private final ListView listView;
    private final PopListAdapter adapter;
    private String defaultValue;
    private ExpandPopTabView host;
    private OnSelectListener listener;

    public PopOneListView(Context context) {
        this(context, null);
    }

    public PopOneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        adapter = new PopListAdapter(context, false);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(-1, -2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValueBean item = adapter.getItem(position);
                adapter.setItems(adapter.items, position);
                if (host != null) host.onSelected(PopOneListView.this, PopListAdapter.caption(item, null));
                if (listener != null) listener.getValue(PopListAdapter.key(item), PopListAdapter.text(item));
            }
        });
    }

    /** Preselects the item whose text is value (also when the data comes later). */
    public void setDefaultSelectByValue(String value) {
        defaultValue = value;
        adapter.setItems(adapter.items, PopListAdapter.indexOfValue(adapter.items, value));
    }

    public void setCallBackAndData(List<KeyValueBean> items, ExpandPopTabView host, OnSelectListener listener) {
        this.host = host;
        this.listener = listener;
        adapter.setItems(items, PopListAdapter.indexOfValue(items, defaultValue));
    }
}
