/*
 * Adapter that binds a caller-owned list of nearby-park entries into rows of the shared park row
 * layout, reading the name and address from each entry's nested park object.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ParkDetailBean;

import java.util.List;

/**
 * One row per nearby park (name and address), in the park list row layout.
 */
public class ParkNearbyAdapter extends BaseAdapter {

    private final Context context;
    private final List<ParkDetailBean.ListParkNearbyVODTO> nearbyList;

    public ParkNearbyAdapter(Context context, List<ParkDetailBean.ListParkNearbyVODTO> nearbyList) {
        this.context = context;
        this.nearbyList = nearbyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return nearbyList == null ? 0 : nearbyList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearbyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_park, parent, false);
        }
        ParkDetailBean.ListParkNearbyVODTO item = nearbyList.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_park_name);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_park_address);
        // The layout's city field is hidden on every bind, fresh or recycled, so these rows show
        // only the name and address.
        convertView.findViewById(R.id.tv_park_city).setVisibility(View.GONE);
        if (item.getNearbyParkVO() != null) {
            tvName.setText(item.getNearbyParkVO().getName());
            tvAddress.setText(item.getNearbyParkVO().getAddress());
        } else {
            tvName.setText("");
            tvAddress.setText("");
        }
        return convertView;
    }
}
