/*
 * Lists a park's enterprises one row per entry, filling four text views from each entry's getName,
 * getOperName, getStartDate and getRegistCapiStr. The list is passed to the constructor and kept
 * by reference, and there is no setter. New data means either a new adapter, or changing that same
 * list and then calling notifyDataSetChanged.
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

public class ParkEnterpriseAdapter extends BaseAdapter {


    /**
     * getCount reads this list's size directly, so it must be non-null before the list view asks
     * for rows.
     */
    List<ParkDetailBean.ListEnterpriseVODTO> parkNearbyVODTOList;
    private Context context;

    public ParkEnterpriseAdapter(Context context, List<ParkDetailBean.ListEnterpriseVODTO> parkNearbyVODTOList) {
        this.context = context;
        this.parkNearbyVODTOList = parkNearbyVODTOList;
    }

    @Override
    public int getCount() {
        return parkNearbyVODTOList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built and stored as the tag only for freshly inflated rows. Recycled rows
        // reuse the holder in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_query_company, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParkDetailBean.ListEnterpriseVODTO parkEnterpriseVODTO = parkNearbyVODTOList.get(position);
        holder.mTvCompanyName.setText(parkEnterpriseVODTO.getName());
        holder.mTvCompanyPerson.setText(parkEnterpriseVODTO.getOperName());
        holder.mTvCompanyTime.setText(parkEnterpriseVODTO.getStartDate());
        holder.mTvCompanyMoney.setText(parkEnterpriseVODTO.getRegistCapiStr());
        return convertView;
    }



    static class ViewHolder {
        public TextView mTvCompanyName;
        public TextView mTvCompanyPerson;
        public TextView mTvCompanyTime;
        public TextView mTvCompanyMoney;

        /**
         * Each text view is found once per inflated row, so binding a recycled row needs no id
         * lookups.
         */
        public ViewHolder(View rootView) {
            this.mTvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
            this.mTvCompanyPerson = (TextView) rootView.findViewById(R.id.tv_company_person);
            this.mTvCompanyMoney = (TextView) rootView.findViewById(R.id.tv_company_money);
            this.mTvCompanyTime = (TextView) rootView.findViewById(R.id.tv_company_time);
        }
    }

}
