/*
 * Shows browse history in list_item_history rows. notifyDataChanged appends or replaces
 * HistoryBean entries. getView fills in the type name, title and browse time, and colors the title
 * by the nested info's read flag.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter implements IDataAdapter<List<HistoryBean>> {

    private List<HistoryBean> mData = new ArrayList<>();
    private Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryBean bean = mData.get(position);
        holder.tvType.setText(bean.getTypeName());
        holder.tvTitle.setText(bean.getTitle());
        // A negative browseCount hides the time line but keeps its space (INVISIBLE), so the row
        // height stays the same. Otherwise the line shows browseTimeStr.
        if (bean.getBrowseCount() < 0) {
            holder.tvTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("浏览时间：" + bean.getBrowseTimeStr());
        }
        // getInfo() must be non-null for each entry, since the read flag is taken from it.
        if (bean.getInfo().isIsRead()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<HistoryBean> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }

        // Null or empty data is skipped, and a refresh with it still clears the list.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();

    }

    @Override
    public List<HistoryBean> getData() {
        return mData;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_history_title);
            tvType = (TextView) view.findViewById(R.id.tv_history_type);
            tvTime = (TextView) view.findViewById(R.id.tv_history_time);
        }
    }
}
