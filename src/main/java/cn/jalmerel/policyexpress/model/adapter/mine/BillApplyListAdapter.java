/*
 * Backs a selectable list of invoice orders. notifyDataChanged appends or replaces
 * InvoiceOrderBean rows and sets a false entry in checkedMap for each new position. getView binds
 * one row and keeps its checkbox in step with that map. initCheckBox sets every current position
 * to one value at once. Callers read the selection through getCheckedMap, whose keys are list
 * positions rather than order objects, so they must match them against getData by index.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceOrderBean;
import cn.jalmerel.policyexpress.utils.DateUtils;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillApplyListAdapter extends BaseAdapter implements IDataAdapter<List<InvoiceOrderBean>> {

    private Context context;

    public BillApplyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Selection state keyed by row position. getView unboxes the entry for each shown row, so
     * every position below getCount needs a value before the list draws.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    private List<InvoiceOrderBean> datas = new ArrayList<>();

    /**
     * Puts the given value at positions 0 to datas.size()-1 without redrawing, so the caller must
     * refresh the list for visible checkboxes to change.
     */
    public void initCheckBox(boolean isAllSelected) {
        for (int i = 0; i < datas.size(); i++) {
            checkedMap.put(i, isAllSelected);
        }
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bill_apply, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked below, so a recycled row's old listener
        // cannot write this row's state under the previous row's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedMap.put(position, isChecked);
            }
        });
        holder.checkBox.setChecked(getCheckedMap().get(position));
        InvoiceOrderBean bean = datas.get(position);
        if(null != bean) {
            holder.tv_order_num.setText("订单编号" + bean.getOrderNumber());
            holder.tv_title.setText(bean.getRemark());
            holder.tv_time.setText("购买时间：" + DateUtils.parseYYmmSS(bean.getUpdateTime()));
            // The amount is divided by 100.0, so 1999 shows as ¥19.99 and 1500 as ¥15.0.
            holder.tv_price.setText("¥" + bean.getPayAmount() / 100.0);
        }

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<InvoiceOrderBean> data, boolean isRefresh) {
        if (isRefresh) {
            this.datas.clear();
        }
        // start is the first index the new page will take, e.g. 20 after two pages of 10, or 0
        // after a refresh.
        int start = this.datas.size();
        this.datas.addAll(data);
        // Newly loaded rows start unchecked; rows from earlier pages keep their state.
        for (int i = start; i < datas.size(); i++) {
            checkedMap.put(i, false);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public List<InvoiceOrderBean> getData() {
        return datas;
    }

    public static class ViewHolder {
        private TextView tv_order_num;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_price;
        public CheckBox checkBox;

        public ViewHolder(View view) {
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

}
