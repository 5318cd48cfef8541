/*
 * Renders subscription entries in a RecyclerView, each row showing keyword, cities, policy types,
 * new-message count and update time. The adapter itself is the click listener of every row view:
 * onBindViewHolder stores the bound position in the row's tag, and onClick reads it back and
 * passes it to the registered OnItemClickListener. Rows come from the list given to the
 * constructor, and setNewData refills that same list.
 */
package cn.jalmerel.policyexpress.model.adapter.subscribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.utils.StringUtils;

import java.util.List;

public class SubscribeRecycleAdapter extends RecyclerView.Adapter<SubscribeRecycleAdapter.ViewHolder> implements View.OnClickListener {
    public Context context;
    private List<SubscribeBean> mItems;
    private OnItemClickListener mOnItemClickListener;

    public SubscribeRecycleAdapter(List<SubscribeBean> mItems, Context context) {
        this.mItems = mItems;
        this.context = context;
    }

    /**
     * Leaves mItems null, so the adapter reports zero rows and setNewData has no list to fill.
     */
    public SubscribeRecycleAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<SubscribeBean> mItems) {
        // Copies into the existing list in place, so a list passed to the constructor changes too;
        // observers are not notified here.
        if (this.mItems != null) {
            this.mItems.clear();
            this.mItems.addAll(mItems);
        }
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public SubscribeRecycleAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public SubscribeRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_recycle_subscribe, parent, false);
        // One shared listener serves every row and relies on the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new SubscribeRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribeRecycleAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        SubscribeBean item = mItems.get(position);
        holder.mTvTitle.setText(item.getKeyword());
        // Empty city names fall back to a fixed label, and empty policy type names below do the
        // same.
        if (!TextUtils.isEmpty(item.getCityNames())) {
            holder.mTvCity.setText(item.getCityNames());
        } else {
            holder.mTvCity.setText("全国");
        }

        // Zero or negative counts hide the badge; counts of 99 or more show as 99+, so 150 gives
        // 99+ and 7 gives 7.
        if (item.getNewmessagecount() <= 0) {
            holder.mTvNewDataCount.setVisibility(View.GONE);
        } else {
            holder.mTvNewDataCount.setVisibility(View.VISIBLE);
            String counts = item.getNewmessagecount() >= 99 ? "99+" : item.getNewmessagecount() + "";
            holder.mTvNewDataCount.setText(counts);
        }
        if (!StringUtils.isEmpty(item.getPolicyTypeNames())) {
            holder.mTvProcess.setText(item.getPolicyTypeNames());
        } else {
            holder.mTvProcess.setText("不限");
        }
        holder.mTvTime.setText("更新时间：" + item.getUpdatetimeStr());
    }


    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }

    public List<SubscribeBean> getItems() {
        return mItems;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        TextView mTvNewDataCount;
        TextView mTvProcess;
        TextView mTvTime;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_project_keyword);
            mTvNewDataCount = (TextView) itemView.findViewById(R.id.tv_project_number);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_project_address);
            mTvProcess = (TextView) itemView.findViewById(R.id.tv_project_type);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_project_end_time);
        }
    }
}
