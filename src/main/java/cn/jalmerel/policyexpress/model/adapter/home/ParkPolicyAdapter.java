/*
 * Lists the policies attached to a park, one row each. A row holds the title, an optional type
 * label, an optional site-name line and the publish time. The list is given to the constructor and
 * kept by reference. getView reuses recycled rows through the holder stored in their tag, and it
 * rebinds every field for the row's position.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ParkDetailBean;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;

import java.util.List;

public class ParkPolicyAdapter extends BaseAdapter {

    List<ParkDetailBean.ListPolicyInfoVODTO> parkNearbyVODTOList;
    private Context context;

    public ParkPolicyAdapter(Context context, List<ParkDetailBean.ListPolicyInfoVODTO> parkNearbyVODTOList) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_park_policy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParkDetailBean.ListPolicyInfoVODTO parkPolicyBean = parkNearbyVODTOList.get(position);
        holder.tvPolicyTitle.setText(parkPolicyBean.getTitle());
        // Visibility is set in both branches because a recycled row may have shown or hidden this
        // label for an earlier policy. Only a non-empty type name gets a label, and
        // PbHelper.setLabelBg styles it from getTypes.
        if (!TextUtils.isEmpty(parkPolicyBean.getTypeNames())) {
            holder.tvPolicyType.setVisibility(View.VISIBLE);
            holder.tvPolicyType.setText(parkPolicyBean.getTypeNames());
            PbHelper.setLabelBg(holder.tvPolicyType, parkPolicyBean.getTypes());
        } else {
            holder.tvPolicyType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(parkPolicyBean.getSiteName())) {
            holder.tvPolicyCompany.setVisibility(View.VISIBLE);
            // The site name follows a fixed label, so an empty name hides the whole line rather
            // than leaving the label on its own.
            holder.tvPolicyCompany.setText("发文单位：" + parkPolicyBean.getSiteName());
        } else {
            holder.tvPolicyCompany.setVisibility(View.GONE);
        }
        // Title and time are set on every bind, so no stale text survives recycling.
        holder.tvPolicyTime.setText(parkPolicyBean.getPublishTimeStr());
        return convertView;
    }



    static class ViewHolder {
        @BindView(R.id.tv_policy_type)
        TextView tvPolicyType;
        @BindView(R.id.tv_policy_company)
        TextView tvPolicyCompany;
        @BindView(R.id.tv_policy_time)
        TextView tvPolicyTime;
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;

        /**
         * ButterKnife fills the four annotated fields from this row. The ids must exist in
         * list_park_policy, or binding fails.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
