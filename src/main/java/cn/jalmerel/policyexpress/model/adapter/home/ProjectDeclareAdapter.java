/*
 * Shows project declarations, held as PolicyBean items, as list rows. notifyDataChanged replaces
 * or appends to the adapter's own list, and getView reads from it by position. Each row's views
 * are inflated once and cached in a ViewHolder kept as the view tag. Every bind then sets the
 * title highlight, read colour, follow icon, declaration-status marker and label, deadline, aid
 * amount, source site and publish time. Follow and share taps go to PbHelper with the row's item
 * and the hosting BaseActivity. setKeyword supplies the highlight text used on the next draw.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ProjectDeclareAdapter extends PolicyBaseAdapter {
    private List<PolicyBean> mData = new ArrayList<>();
    private Context context;

    BaseActivity currentActivity;

    /**
     * The context must be a BaseActivity or the cast throws; it is used both for inflation and as
     * the activity PbHelper acts on.
     */
    public  ProjectDeclareAdapter(Context context) {
        this.context = context;
        currentActivity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and looked up; a recycled row reuses the ViewHolder stored in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.list_item_project, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PolicyBean policyBean = mData.get(position);
        // The title goes to PbHelper upper-cased along with the keyword. A null or empty title is
        // set directly.
        if (!TextUtils.isEmpty(policyBean.getTitle())) {
            PbHelper.markKeywordRed(holder.tvProjectTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            holder.tvProjectTitle.setText(policyBean.getTitle());
        }

        if (policyBean.isIsRead()) {
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        // setCompoundDrawables draws a drawable only within its bounds, so each icon's bounds are
        // first set to its minimum width and height. Only attention state 1 picks the "on" icon.
        if (policyBean.getAttentionState() == 1) {
            Drawable drawable = holder.tvProjectFollow.getResources().getDrawable(R.drawable.icon_list_collect_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvProjectFollow.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = holder.tvProjectFollow.getResources().getDrawable(R.drawable.icon_list_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvProjectFollow.setCompoundDrawables(drawable, null, null, null);
        }

        // Only declaration status 2 hides the top marker; every other value, including unknown
        // ones, shows it.
        if (2 == policyBean.getDeclarationStatus()) {
            holder.viewTopRed.setVisibility(View.GONE);
        } else {
            holder.viewTopRed.setVisibility(View.VISIBLE);
        }

        // Only status 3 disables the status label. Every other value re-enables it, so a recycled
        // row does not stay disabled.
        if (policyBean.getDeclarationStatus() == 3) {
            holder.tvProjectStatus.setEnabled(false);
        } else {
            holder.tvProjectStatus.setEnabled(true);
        }
        // The label's text and visibility depend only on the status name, not on the status
        // number.
        if (!TextUtils.isEmpty(policyBean.getDeclarationStatusName())) {
            holder.tvProjectStatus.setVisibility(View.VISIBLE);
            holder.tvProjectStatus.setText(policyBean.getDeclarationStatusName());
        } else {
            holder.tvProjectStatus.setVisibility(View.GONE);
        }
        // The end label and its value show or hide together, depending on whether a finish time
        // string exists.
        if (!TextUtils.isEmpty(policyBean.getE_finishTimeStr())) {
            holder.tvProjectEndTime.setVisibility(View.VISIBLE);
            holder.tvProjectEnd.setVisibility(View.VISIBLE);
            holder.tvProjectEndTime.setText(policyBean.getE_finishTimeStr());
        } else {
            holder.tvProjectEndTime.setVisibility(View.GONE);
            holder.tvProjectEnd.setVisibility(View.GONE);
        }

        // The status container follows the finish time string rather than the status name, so it
        // is hidden whenever there is no finish time.
        if (!TextUtils.isEmpty(policyBean.getE_finishTimeStr())) {
            holder.llProjectStatus.setVisibility(View.VISIBLE);
        } else {
            holder.llProjectStatus.setVisibility(View.GONE);
        }

        // The amount row appears only for a non-empty name other than the literal "0". For
        // example, "" and "0" both hide it. When hidden, the amount text is not reset.
        if (!TextUtils.isEmpty(policyBean.getE_aidMoneyName()) && !policyBean.getE_aidMoneyName().equals("0")) {
            holder.tvProjectMoney.setText(policyBean.getE_aidMoneyName());
            holder.llProjectMoney.setVisibility(View.VISIBLE);
        } else {
            holder.llProjectMoney.setVisibility(View.GONE);
        }

        // Both listeners are replaced on every bind, so they capture the item now in this row.
        final ViewHolder finalHolder = holder;
        holder.tvProjectFollow.setOnClickListener(view -> PbHelper.attention(policyBean, finalHolder.tvProjectFollow, currentActivity));

        holder.tvProjectShare.setOnClickListener(view -> PbHelper.share(currentActivity, policyBean));

        if (!TextUtils.isEmpty(policyBean.getSiteName())) {
            holder.tvProjectCompany.setVisibility(View.VISIBLE);
            holder.tvProjectCompany.setText(policyBean.getSiteName());
        } else {
            holder.tvProjectCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(policyBean.getPublishTimeStr())) {
            holder.tvProjectTime.setVisibility(View.VISIBLE);
            holder.tvProjectTime.setText(policyBean.getPublishTimeStr());
        } else {
            holder.tvProjectTime.setVisibility(View.GONE);
        }
        // The base adapter's position listener is told each position as it is drawn.
        if (mOnPositionListener != null) {
            mOnPositionListener.onPositionSelected(position);
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from list_item_project, so each annotated id must exist
     * there.
     */
    static class ViewHolder {
        @BindView(R.id.tv_project_title)
        TextView tvProjectTitle;
        @BindView(R.id.tv_project_company)
        TextView tvProjectCompany;
        @BindView(R.id.tv_project_time)
        TextView tvProjectTime;
        @BindView(R.id.tv_project_end_time)
        TextView tvProjectEndTime;
        @BindView(R.id.tv_project_end)
        TextView tvProjectEnd;
        @BindView(R.id.tv_project_money)
        TextView tvProjectMoney;
        @BindView(R.id.tv_project_money_name)
        TextView tvProjectMoneyName;
        @BindView(R.id.tv_project_status)
        TextView tvProjectStatus;
        @BindView(R.id.tv_project_read)
        TextView tvProjectRead;
        @BindView(R.id.tv_project_follow)
        TextView tvProjectFollow;
        @BindView(R.id.tv_project_share)
        TextView tvProjectShare;
        @BindView(R.id.view_top_red)
        View viewTopRed;

        @BindView(R.id.ll_project_status)
        View llProjectStatus;

        @BindView(R.id.ll_project_money)
        View llProjectMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A refresh clears the list before appending; otherwise new data goes after the existing
     * items. Null or empty data adds nothing, but the adapter still redraws.
     */
    @Override
    public void notifyDataChanged(List<PolicyBean> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();

    }

    @Override
    public List<PolicyBean> getData() {
        // Returns the adapter's own list, not a copy.
        return mData;
    }

    /**
     * Highlight text handed to PbHelper for titles; it is null until setKeyword is called.
     */
    private String keyword;

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
