/*
 * Backs a ListView of ReadBean rows, each showing its title, and marks at most one row as the one
 * playing. Pages of data arrive through notifyDataChanged, and setPlayPosition moves the playing
 * marker and redraws the list. getView recycles row views through a ViewHolder kept in each view's
 * tag.
 */
package cn.jalmerel.policyexpress.model.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.read.ReadBean;

import com.bumptech.glide.Glide;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class MorningReadAdapter extends BaseAdapter implements IDataAdapter<List<ReadBean>> {
    private Context context;
    private List<ReadBean> mData = new ArrayList<>();
    /**
     * Index of the row that shows the animated play icon; -1 matches no row, so no icon is shown.
     */
    private int playPosition = -1;

    public MorningReadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_morning_read, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both branches are needed: a reused view that once held the play
        // icon must be hidden again here.
        if (position == playPosition) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            // Glide is given the drawable resource id and decodes it as an animated GIF into the
            // icon.
            Glide.with(convertView)
                    .asGif()
                    .load(Integer.valueOf(R.drawable.icon_audio_play))
                    .into(holder.ivPlay);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
        ReadBean item = mData.get(position);
        holder.tvTitle.setText(item.getTitle());

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ReadBean> newdata, boolean isRefresh) {
        // A refresh replaces the list; otherwise the page is appended, so loading a page of 10
        // after 10 items gives 20. Null or empty input adds nothing but still clears the list on
        // refresh, and observers are notified in every case.
        if (isRefresh) {
            mData.clear();
        }
        if (newdata != null && newdata.size() > 0) {
            mData.addAll(newdata);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ReadBean> getData() {
        return mData;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        notifyDataSetChanged();
    }

    public int getPlayPosition() {
        return playPosition;
    }

    static class ViewHolder {
        ImageView ivPlay;
        TextView tvTime;
        TextView tvTitle;

        ViewHolder(View view) {
            ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            tvTime = (TextView) view.findViewById(R.id.tv_read_time);
            tvTitle = (TextView) view.findViewById(R.id.tv_read_content);
        }
    }
}
