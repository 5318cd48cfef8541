/*
 * Lists followed policies in list_project_declare rows. notifyDataChanged appends or replaces
 * HistoryBean entries. getView reads each entry's nested info object for title, issuing
 * department, publish time, status name and top subsidy amount.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseAdapter implements IDataAdapter<List<HistoryBean>> {
    private List<HistoryBean> mData = new ArrayList<>();
    private Context context;

    public FollowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Unlike getItemId, this returns the actual entry, so click handlers can cast it to
     * HistoryBean.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_project_declare, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every entry needs a non-null info, since each field below is read from it.
        HistoryBean.InfoDTO bean = mData.get(position).getInfo();
        holder.tvPolicyTitle.setText(bean.getTitle());
        holder.tvPolicyCompany.setText("发文单位：" + bean.getPostDep());
        holder.tvPolicyTime.setText(bean.getPublishTime());
        holder.tvPolicyType.setText(bean.getDeclareStatusName());
        // foundEnd is divided by 10000.0 and shown in units of 万 inside a font tag colored
        // #F05846, e.g. 500000 gives 最高补助50.0万.
        holder.tvPolicyMoney.setText(Html.fromHtml("最高补助<font color='#F05846'>" + (bean.getFoundEnd()/10000.0) + "</font>万"));
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<HistoryBean> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }

        // Null or empty data adds nothing, yet a refresh still clears the list and redraws it.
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
        @BindView(R.id.tv_policy_type)
        TextView tvPolicyType;
        @BindView(R.id.tv_policy_company)
        TextView tvPolicyCompany;
        @BindView(R.id.tv_policy_time)
        TextView tvPolicyTime;
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;
        @BindView(R.id.tv_project_money)
        TextView tvPolicyMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
