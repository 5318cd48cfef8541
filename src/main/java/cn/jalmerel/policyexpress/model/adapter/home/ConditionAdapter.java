/*
 * Adapter that binds a caller-owned list of key/value pairs into label and value text cells,
 * reusing a recycled view when one is given.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.KeyValueBean;

import java.util.List;

/**
 * Grid of chosen export conditions, one "label value" cell per item: the item key is the label
 * (e.g. "地区："), its value the chosen text.
 */
public class ConditionAdapter extends BaseAdapter {

    private final Context context;
    private final List<KeyValueBean> conditions;

    public ConditionAdapter(Context context, List<KeyValueBean> conditions) {
        this.context = context;
        this.conditions = conditions;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled cell; both texts are set on every bind, so a
        // reused cell never keeps its old text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_condition, parent, false);
        }
        KeyValueBean item = conditions.get(position);
        ((TextView) convertView.findViewById(R.id.tv_condition_key)).setText(item.getKey());
        ((TextView) convertView.findViewById(R.id.tv_condition_value)).setText(item.getValue());
        return convertView;
    }
}
