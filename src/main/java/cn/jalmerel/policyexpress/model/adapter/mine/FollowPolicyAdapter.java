/*
 * Lists followed items of several kinds in list_item_history rows. notifyDataChanged appends or
 * replaces HistoryBean entries. getView picks the title source by each entry's type, shows the
 * browse time line only when its text is present, and switches the title color by the read flag.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 功能描述:关注政策列表适配器
 */
public class FollowPolicyAdapter extends BaseAdapter implements IDataAdapter<List<HistoryBean>> {

    private List<HistoryBean> mData = new ArrayList<>();
    private Context context;

    public FollowPolicyAdapter(Context context) {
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
        // The title source depends on type: 7 reads name, 4 reads projectName, and 5 and 2 read
        // title. Any other type leaves the title text as the reused row had it.
        if (7 == bean.getType()) {
            holder.tvTitle.setText(bean.getInfo().getName());
        } else if (4 == bean.getType()) {
            holder.tvTitle.setText(bean.getInfo().getProjectName());
        } else if (5 == bean.getType()) {
            holder.tvTitle.setText(bean.getInfo().getTitle());
        } else if (2 == bean.getType()) {
            holder.tvTitle.setText(bean.getInfo().getTitle());
        }
        // This sets the browse time text only when browseCount is zero or more. The emptiness
        // check after it then overrides the visibility chosen here.
        if (bean.getBrowseCount() < 0) {
            holder.tvTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("浏览时间：" + bean.getBrowseTimeStr());
        }
        // An empty or null browse time string removes the line (GONE), otherwise it is shown,
        // whatever browseCount is.
        if (!TextUtils.isEmpty(bean.getBrowseTimeStr())){
            holder.tvTime.setVisibility(View.VISIBLE);
        }else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // info must be non-null for every type. Read entries get has_read_text_color, unread ones
        // text_black_color.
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
