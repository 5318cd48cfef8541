// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Items as centred boxes (for a GridView); a tap on a box goes to the item-click listener. */
public class ExpandPopAdapter extends PopListAdapter {

    public interface OnItemClickListener {
        void onItemClick(ExpandPopAdapter adapter, int position);
    }

    private OnItemClickListener listener;

    public ExpandPopAdapter(Context context) {
        super(context, true);
    }

    public void setList(List<KeyValueBean> list) {
        setItems(list, selected);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ExpandPopTabView.dp(parent.getContext(), 4));
        bg.setStroke(1, 0xFFDDDDDD);
        bg.setColor(position == selected ? 0xFFFDECEA : 0xFFFFFFFF);
        tv.setBackground(bg);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItems(items, position);
                if (listener != null) listener.onItemClick(ExpandPopAdapter.this, position);
            }
        });
        return tv;
    }
}
