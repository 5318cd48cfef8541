/*
 * Shows invoice application records in a list. notifyDataChanged replaces or extends the
 * InvoiceBean list and triggers a redraw. getView fills a recycled row with apply time, state,
 * amount and the optional email and receiver lines. The row holder gets its views through
 * ButterKnife bindings, so its field ids must exist in list_item_bill_record.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceBean;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillRecordListAdapter extends BaseAdapter implements IDataAdapter<List<InvoiceBean>> {

    private Context context;
    private List<InvoiceBean> datas = new ArrayList<>();

    public BillRecordListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for every position and getItemId returns 0, so callers that need the clicked
     * record should index getData() instead.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bill_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InvoiceBean bean = datas.get(position);
        holder.tvApplyTime.setText(bean.getApplyTimeStr());
        // State 0 shows as invoicing in progress, and any other value shows as completed.
        if (bean.getInvoiceState() == 0) {
            holder.tvState.setText("正在开票");
        } else {
            holder.tvState.setText("已完成");
        }
        // Both optional lines set their visibility in each branch because a recycled row may still
        // carry the previous record's visible state.
        if (!StringUtils.isEmpty(bean.getEmail())) {
            holder.layoutExpressNum.setVisibility(View.VISIBLE);
            holder.tvExpressNum.setText(bean.getEmail());
        } else {
            holder.layoutExpressNum.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getReceiver())) {
            holder.layoutExpressName.setVisibility(View.VISIBLE);
            holder.tvExpressName.setText(bean.getReceiver());
        } else {
            holder.layoutExpressName.setVisibility(View.GONE);
        }
        // For example, a totalMoney of 25000 shows as ¥250.0.
        holder.tvBillAmount.setText("¥" + bean.getTotalMoney() / 100.0);
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<InvoiceBean> data, boolean isRefresh) {
        // A refresh drops earlier pages, otherwise the new page is appended after them. data must
        // not be null, since addAll is called on it directly.
        if (isRefresh) {
            this.datas.clear();
        }
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public List<InvoiceBean> getData() {
        return datas;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_bill_type)
        TextView tvBillType;
        @BindView(R.id.tv_bill_amount)
        TextView tvBillAmount;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_express_name)
        TextView tvExpressName;
        @BindView(R.id.tv_express_num)
        TextView tvExpressNum;
        @BindView(R.id.layout_express_num)
        LinearLayout layoutExpressNum;
        @BindView(R.id.layout_express_name)
        LinearLayout layoutExpressName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
