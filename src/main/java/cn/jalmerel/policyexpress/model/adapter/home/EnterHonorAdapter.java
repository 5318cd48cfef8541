/*
 * Shows a list of policy entries from a park's detail in a ListView. Each entry gets one recycled
 * list_park_policy row with the title, type label, issuing unit and publish time. The list is set
 * only in the constructor and is read directly on each call. There is no method here to replace it
 * or to signal that it has changed.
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

public class EnterHonorAdapter extends BaseAdapter {
    private Context context;

     /**
      * Held by reference and must be non-null, because getCount calls size on it.
      */
     List<ParkDetailBean.ListPolicyInfoVODTO> parkNearbyVODTOList;
     public EnterHonorAdapter(Context context,  List<ParkDetailBean.ListPolicyInfoVODTO> parkNearbyVODTOList){

        this.context =context;
        this.parkNearbyVODTOList =parkNearbyVODTOList;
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
        ViewHolder clickHolder;
        // Only a new row gets a holder stored in its tag. Type and company visibility are reset on
        // every bind, because rows are recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_park_policy,parent, false);
            clickHolder = new ViewHolder(convertView);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (ViewHolder) convertView.getTag();
        }

        final ParkDetailBean.ListPolicyInfoVODTO policyBean = parkNearbyVODTOList.get(position);

        clickHolder.tvPolicyTitle.setText(policyBean.getTitle());
        // When type names are present, the label shows the whole string, unlike CapitalAdapter,
        // which shows only the first entry. PbHelper colours the label only when it is shown;
        // otherwise the label is hidden.
        if (!TextUtils.isEmpty(policyBean.getTypeNames())) {
            clickHolder.tvPolicyType.setVisibility(View.VISIBLE);
            clickHolder.tvPolicyType.setText(policyBean.getTypeNames());
            PbHelper.setLabelBg(clickHolder.tvPolicyType, policyBean.getTypes());
        } else {
            clickHolder.tvPolicyType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(policyBean.getSiteName())) {
            clickHolder.tvPolicyCompany.setVisibility(View.VISIBLE);
            // The site name is prefixed with a fixed caption. A null or empty name hides the line.
            clickHolder.tvPolicyCompany.setText("发文单位："+policyBean.getSiteName());
        } else {
            clickHolder.tvPolicyCompany.setVisibility(View.GONE);

        }
        clickHolder.tvPolicyTime.setText(policyBean.getPublishTimeStr());
        return convertView;
    }
    /**
     * Fields are filled by ButterKnife.bind through EnterHonorAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;
        @BindView(R.id.tv_policy_type)
        TextView tvPolicyType;
        @BindView(R.id.tv_policy_company)
        TextView tvPolicyCompany;
        @BindView(R.id.tv_policy_time)
        TextView tvPolicyTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
