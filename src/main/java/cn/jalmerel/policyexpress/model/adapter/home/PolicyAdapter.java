/*
 * Shows a paged list of policies. Each title is coloured by read state, and the inherited keyword
 * is marked in it through PbHelper. Data arrives through notifyDataChanged, which either replaces
 * or appends, and getData returns the same backing list. setKeyWord and setSubscribe change how
 * rows are drawn from the next redraw on. Each row bound also reports its position to the
 * inherited position listener when one is set.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.PolicyBaseAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;

import java.util.ArrayList;
import java.util.List;

public class PolicyAdapter extends PolicyBaseAdapter {
    /**
     * Never replaced, only cleared and refilled, so the list returned by getData stays the live
     * backing list.
     */
    private List<PolicyBean> mData = new ArrayList<>();
    private Boolean isSubscribe = false;//是否是订阅的列表 有阅读标签
    private BaseActivity currentActivity;
    private Context context;

    public PolicyAdapter(Context context) {
        this.context = context;
        // The context must be a BaseActivity, or this cast throws ClassCastException at
        // construction.
        currentActivity = (BaseActivity) context;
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
        ViewHolderPolicy holder;
        LogUtils.e("getView  position " + position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_search_first, parent, false);
            holder = new ViewHolderPolicy(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPolicy) convertView.getTag();
        }
        LogUtils.e("position " + position);

        PolicyBean policyBean = mData.get(position);
        // In a subscription list a title is dimmed only if it is read and viewed at least once.
        // For example, a read policy with browse count 0 stays black. Elsewhere the read flag
        // alone decides.
        if (isSubscribe) {
            if (policyBean.isIsRead() && policyBean.getBrowseCount() > 0) {
                holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
            } else {
                holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }
        } else {
            if (policyBean.isIsRead()) {
                holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
            } else {
                holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }
        }
        // A non-empty title goes to PbHelper.markKeywordRed upper-cased, together with the
        // keyword. An empty or null title is set directly.
        if (!TextUtils.isEmpty(policyBean.getTitle())) {
            PbHelper.markKeywordRed(holder.tvPolicyTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            holder.tvPolicyTitle.setText(policyBean.getTitle());
        }
        // Visibility is set in both branches so a recycled row keeps no label from an earlier
        // policy.
        if (!TextUtils.isEmpty(policyBean.getTypeNames())) {
            holder.tvPolicyType.setVisibility(View.VISIBLE);
            holder.tvPolicyType.setText(policyBean.getTypeNames());
        } else {
            holder.tvPolicyType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(policyBean.getSiteName())) {
            holder.tvPolicyCompany.setVisibility(View.VISIBLE);
            holder.tvPolicyCompany.setText(policyBean.getSiteName());
        } else {
            holder.tvPolicyCompany.setVisibility(View.GONE);
        }
        holder.tvPolicyTime.setText(policyBean.getPublishTimeStr());
        if (!TextUtils.isEmpty(policyBean.getTitle())) {
            PbHelper.markKeywordRed(holder.tvPolicyTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            holder.tvPolicyTitle.setText(policyBean.getTitle());
        }
        // Fires on every bind, including rebinds of recycled rows, so the listener sees positions
        // as the list view draws them and may see one position more than once.
        if (null != mOnPositionListener) {
            mOnPositionListener.onPositionSelected(position);
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<PolicyBean> baseResult, boolean refresh) {
        // With refresh true the data is replaced, as for a first page; with false it is appended,
        // as for a next page. A null or empty result changes the data only when refreshing, but
        // the list still redraws.
        if (refresh) {
            mData.clear();
        }
        if (baseResult != null && baseResult.size() > 0) {
            mData.addAll(baseResult);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<PolicyBean> getData() {
        return mData;
    }

    static class ViewHolderCapital {
        @BindView(R.id.tv_capital_type)
        TextView tvCapitalType;
        @BindView(R.id.tv_capital_company)
        TextView tvCapitalCompany;
        @BindView(R.id.tv_capital_time)
        TextView tvCapitalTime;
        @BindView(R.id.tv_capital_title)
        TextView tvCapitalTitle;
        @BindView(R.id.tv_capital_end_time)
        TextView tvCapitalEndTime;
        @BindView(R.id.tv_capital_money)
        TextView tvCapitalMoney;
        @BindView(R.id.tv_capital_money_name)
        TextView tvCapitalMoneName;
        @BindView(R.id.tv_capital_status)
        TextView tvCapitalStatus;


        ViewHolderCapital(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a list_search_first row. It is built once per inflated row and kept as
     * that row's tag.
     */
    static class ViewHolderPolicy {
        @BindView(R.id.tv_policy_type)
        TextView tvPolicyType;
        @BindView(R.id.tv_policy_company)
        TextView tvPolicyCompany;
        @BindView(R.id.tv_policy_time)
        TextView tvPolicyTime;
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;

        ViewHolderPolicy(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes only the keyword passed to markKeywordRed. Rows pick it up when they are next drawn.
     */
    public void setKeyWord(String keywords) {
        this.keyword = keywords;
    }

    /**
     * getView unboxes this value, so it must not be null.
     */
    public void setSubscribe(Boolean subscribe) {
        isSubscribe= subscribe;
    }

}
