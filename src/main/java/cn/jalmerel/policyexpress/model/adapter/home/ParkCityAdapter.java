/*
 * Shows a list of park cities as rows with at most one highlighted row, and reports taps to an
 * optional listener. The caller supplies data with setParkCityBeanList and may preset the
 * highlight with setSelectIndex, and both redraw the list. getView fills each row from the city at
 * its position and styles it by comparing the position with selectIndex. A tap passes the city's
 * child list, the city and its position to the listener, then moves the highlight to that row.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;

import java.util.ArrayList;
import java.util.List;

public class ParkCityAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is zero before data arrives. setParkCityBeanList stores the
     * caller's list itself, so it must not be null.
     */
    List<ParkCityBean> parkCityBeanList = new ArrayList<>();
    /**
     * Position of the highlighted row. -1 matches no position, so nothing is highlighted until a
     * tap or setSelectIndex.
     */
    private int selectIndex = -1;
    private boolean needCount = false;
    private Context context;

    public ParkCityAdapter(Context context) {
        this.context = context;
    }

    private ParkCityListener parkCityListener;

    @Override
    public int getCount() {
        return parkCityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return parkCityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_park_city, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ParkCityBean parkCityBean = parkCityBeanList.get(position);
        // A non-empty new name wins. Otherwise the row falls back to getCityname.
        if (!TextUtils.isEmpty(parkCityBean.getCityNewName())) {
            holder.tvCityName.setText(parkCityBean.getCityNewName());
        } else {
            holder.tvCityName.setText(parkCityBean.getCityname());
        }
        // Both branches set background, check icon and text colour, because a recycled row may
        // still carry the styling of the position it showed before.
        if (selectIndex == position) {
            holder.llCityLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
            holder.ivCitySelected.setVisibility(View.VISIBLE);
            holder.tvCityName.setTextColor(Color.parseColor("#FF333C"));
        } else {
            holder.llCityLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.ivCitySelected.setVisibility(View.GONE);
            holder.tvCityName.setTextColor(Color.parseColor("#969696"));
        }
        holder.llCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkCityListener != null) {
                    parkCityListener.onClick(parkCityBean.getListChild(), parkCityBean, position);
                }
                // The listener runs before the index moves, so it can still read the old selection
                // through getSelectIndex. notifyDataSetChanged then redraws every row, which
                // clears the previous highlight.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setParkCityBeanList(List<ParkCityBean> parkCityBeanList) {
        this.parkCityBeanList = parkCityBeanList;
        notifyDataSetChanged();
    }

    public void setParkCityListener(ParkCityListener parkCityListener) {
        this.parkCityListener = parkCityListener;
    }


    public interface ParkCityListener {
        void onClick(List<ParkCityBean> subData, ParkCityBean current, int index);
    }

    static class ViewHolder {
        @BindView(R.id.ll_city_layout)
        View llCityLayout;
        @BindView(R.id.iv_city_selected)
        ImageView ivCitySelected;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setNeedCount(boolean needCount) {
        this.needCount = needCount;
    }

}
