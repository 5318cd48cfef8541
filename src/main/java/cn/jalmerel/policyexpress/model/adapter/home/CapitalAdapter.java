/*
 * Fills ListView rows for the capital list of policy items. getView binds each PolicyBean in mData
 * to a recycled row showing title, type label, publisher, publish time, money and declaration
 * status, plus a follow button. notifyDataChanged replaces or extends mData and then asks the list
 * to redraw. Keyword highlighting, label backgrounds and follow requests are passed to PbHelper.
 * The inherited position listener is told of every row that is bound.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.graphics.Color;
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
import cn.jalmerel.policyexpress.utils.helper.PbHelper;

import java.util.ArrayList;
import java.util.List;

public class CapitalAdapter extends PolicyBaseAdapter {

    private List<PolicyBean> mData = new ArrayList<>();
    private BaseActivity currentActivity;
    private Context context;

    public CapitalAdapter(Context context) {
        this.context =context;
        // The context must be a BaseActivity, or this cast throws ClassCastException. The activity
        // is later handed to PbHelper.attention when the follow button is tapped.
        currentActivity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder clickHolder;
        // A holder is created and stored in the tag only for a newly inflated row; a recycled
        // convertView already carries one. Because rows are reused, every view below is set on
        // both branches so no value is left over from the previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_capital,parent, false);
            clickHolder = new ViewHolder(convertView);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (ViewHolder) convertView.getTag();
        }
        final PolicyBean policyBean = mData.get(i);
        if (!TextUtils.isEmpty(policyBean.getTitle())) {

            // A non-empty title goes to PbHelper upper-cased, together with the current keyword,
            // which is still null until setKeyword is called.
            PbHelper.markKeywordRed(clickHolder.tvCapitalTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            // A null or empty title is set as it is, without the helper.
            clickHolder.tvCapitalTitle.setText(policyBean.getTitle());
        }
        // Read items get a separate title colour from unread ones. Both branches always set a
        // colour, because a recycled row may carry the other one.
        if (policyBean.isIsRead()) {
            clickHolder.tvCapitalTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            clickHolder.tvCapitalTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        // An attentionState of 1 marks an item that is already followed; every other value shows
        // the follow prompt. Text and colour are reset together on each bind.
        if (policyBean.getAttentionState() == 1) {
            clickHolder.tvCapitalFollow.setText("取消");
            clickHolder.tvCapitalFollow.setTextColor(Color.parseColor("#757474"));
        } else {
            clickHolder.tvCapitalFollow.setText("+关注");
            clickHolder.tvCapitalFollow.setTextColor(Color.parseColor("#F05846"));
        }

        // Only the first comma-separated type name is shown; see getTypeName.
        clickHolder.tvCapitalType.setText(getTypeName(policyBean.getTypeNames()));

        PbHelper.setLabelBg(clickHolder.tvCapitalType, policyBean.getTypes());
        if (!TextUtils.isEmpty(policyBean.getSiteName())) {
            clickHolder.tvCapitalCompany.setVisibility(View.VISIBLE);
            clickHolder.tvCapitalCompany.setText(policyBean.getSiteName());
        } else {
            clickHolder.tvCapitalCompany.setVisibility(View.GONE);
        }
        clickHolder.tvCapitalTime.setText(policyBean.getPublishTimeStr());
        // A null, empty or "0" money name hides both the amount and its caption.
        if (TextUtils.isEmpty(policyBean.getE_aidMoneyName()) || policyBean.getE_aidMoneyName().equals("0")) {
            clickHolder.tvCapitalMoney.setVisibility(View.GONE);
            clickHolder.tvCapitalMoneyName.setVisibility(View.GONE);
        } else {
            clickHolder.tvCapitalMoney.setVisibility(View.VISIBLE);
            clickHolder.tvCapitalMoneyName.setVisibility(View.VISIBLE);
            clickHolder.tvCapitalMoney.setText(policyBean.getE_aidMoneyName());
        }

        // A declaration status of 3 shows the status text disabled; every other status enables it.
        if (policyBean.getDeclarationStatus() == 3) {
            clickHolder.tvCapitalStatus.setEnabled(false);
        } else {
            clickHolder.tvCapitalStatus.setEnabled(true);
        }
        clickHolder.tvCapitalStatus.setText(policyBean.getDeclarationStatusName());
        // This repeats the money test above and also hides the whole status row, so items with no
        // money show no declaration status.
        if (TextUtils.isEmpty(policyBean.getE_aidMoneyName()) || policyBean.getE_aidMoneyName().equals("0")) {

            clickHolder.llProjectStatus.setVisibility(View.GONE);
        } else {

            clickHolder.llProjectStatus.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind, so a recycled row acts on the bean it now
        // shows.
        clickHolder.tvCapitalFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flagged with setSearch(true) before PbHelper.attention receives the
                // bean, the button and the activity.
                policyBean.setSearch(true);
                PbHelper.attention(policyBean, clickHolder.tvCapitalFollow, currentActivity);
            }
        });

        // This fires for every position bound, including rows redrawn while scrolling, not only
        // for taps.
        if (mOnPositionListener != null) {
            mOnPositionListener.onPositionSelected(i);
        }
        return convertView;

    }

    /**
     * Returns the first entry of a comma-separated list, or the fixed fallback label when the
     * input is null or empty or its first entry is empty. For example, "A,B" gives "A" and ",B"
     * gives the fallback.
     */
    private String getTypeName(String typeNames) {

        if (!TextUtils.isEmpty(typeNames)) {

            String typeArray[] = typeNames.split(",");
            if (!TextUtils.isEmpty(typeArray[0])) {
                return typeArray[0];
            }
        }
        return "其他";
    }


    @Override
    public void notifyDataChanged(List<PolicyBean> polies, boolean isRefresh) {
        if (isRefresh) {

            mData.clear();
        }
        if (polies != null && polies.size() > 0)
            mData.addAll(polies);
        notifyDataSetChanged();
    }

    @Override
    public List<PolicyBean> getData() {
        // Returns the live backing list itself, not a copy.
        return mData;
    }

    /**
     * Fields are filled by ButterKnife.bind through CapitalAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {

        @BindView(R.id.tv_capital_type)
        TextView tvCapitalType;
        @BindView(R.id.tv_capital_company)
        TextView tvCapitalCompany;
        @BindView(R.id.tv_capital_time)
        TextView tvCapitalTime;
        @BindView(R.id.tv_capital_follow)
        TextView tvCapitalFollow;
        @BindView(R.id.tv_capital_title)
        TextView tvCapitalTitle;

        @BindView(R.id.tv_capital_end_time)
        TextView tvCapitalEndTime;
        @BindView(R.id.tv_capital_money)
        TextView tvCapitalMoney;
        @BindView(R.id.tv_capital_money_name)
        TextView tvCapitalMoneyName;
        @BindView(R.id.tv_capital_status)
        TextView tvCapitalStatus;
        @BindView(R.id.ll_project_status)
        View llProjectStatus;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
