/*
 * Shows PolicyBean items as list rows. notifyDataChanged replaces or extends the adapter's own
 * list, and getView reads that list by position. Each row inflates the announcement layout once
 * and caches its views in a ViewHolder stored as the row's tag. Every bind then sets the title
 * highlight, read colour, follow icon, source site and publish time. Follow and share taps go to
 * PbHelper with the bound item and the hosting BaseActivity. setKeyword supplies the highlight
 * text, which takes effect the next time rows are drawn.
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
import cn.jalmerel.policyexpress.utils.helper.PbHelper;

import java.util.ArrayList;
import java.util.List;

public class PolicyListAdapter extends PolicyBaseAdapter {

    /**
     * Highlight text passed to PbHelper for titles; it is null until setKeyword is called.
     */
    private String keyword;
    private Context context;

    private List<PolicyBean> mData = new ArrayList<>();
    BaseActivity currentActivity;


    /**
     * The context must be a BaseActivity or the cast throws. The same object serves for inflation
     * and resources, and as the activity that PbHelper acts on.
     */
    public PolicyListAdapter(Context context) {
        this.context = context;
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
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PolicyBean policyBean;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_announcement, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        policyBean = mData.get(position);

        // PbHelper gets the upper-cased title together with the keyword. A null or empty title is
        // set as is, with no highlighting.
        if (!TextUtils.isEmpty(policyBean.getTitle())) {
            PbHelper.markKeywordRed(holder.tvPolicyTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            holder.tvPolicyTitle.setText(policyBean.getTitle());
        }

        // Each branch sets its value explicitly, so a recycled row never keeps the colour, icon or
        // visibility of the item it showed before.
        if (policyBean.isIsRead()) {
            holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            holder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        // Only attention state 1 shows the "on" icon; any other value shows the plain one.
        if (policyBean.getAttentionState() == 1) {
            holder.tvPolicyFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_list_collect_on), null, null, null);
        } else {
            holder.tvPolicyFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_list_collect), null, null, null);
        }
        if (!TextUtils.isEmpty(policyBean.getSiteName())) {
            holder.tvTimeSource.setVisibility(View.VISIBLE);
            holder.tvTimeSource.setText("来自 " + policyBean.getSiteName());
        } else {
            holder.tvTimeSource.setVisibility(View.GONE);
        }
        holder.tvPolicyLabel.setText(policyBean.getPublishTimeStr());
        // Listeners are replaced on every bind, so a recycled row's buttons act on the current
        // item rather than one captured earlier.
        final ViewHolder finalHolder = holder;
        holder.tvPolicyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PbHelper.attention(policyBean, finalHolder.tvPolicyFollow, currentActivity);
            }
        });

        holder.tvPolicyShare.setOnClickListener((v -> {
            PbHelper.share(currentActivity, policyBean);
        }));
        // The base adapter's position listener hears every position as it is drawn, including
        // redraws of the same position.
        if (mOnPositionListener != null) {
            mOnPositionListener.onPositionSelected(position);
        }
        return convertView;
    }

    //设置标签
    private String setLabels(String labels) {
        // Joins comma-separated labels as "  #label" pieces and stops after the piece that brings
        // the length to 12 or more. For example, "tax,fund,loan" gives "  #tax" (6), then "  #tax
        // #fund" (13), and stops there. Null or empty input returns null.
        if (!TextUtils.isEmpty(labels)) {
            StringBuilder labelsBuilder = new StringBuilder();
            String[] labelSplit = labels.split(",");
            for (int i = 0; i < labelSplit.length; i++) {
                labelsBuilder.append("  #");
                labelsBuilder.append(labelSplit[i]);
                if (labelsBuilder.length() >= 12) {
                    break;
                }
            }
            return labelsBuilder.toString();
        } else {
            return null;
        }

    }

    /**
     * ButterKnife.bind fills these fields from the row, so each annotated id must exist in
     * list_item_announcement.
     */
    static class ViewHolder {
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;
        @BindView(R.id.tv_policy_label)
        TextView tvPolicyLabel;
        @BindView(R.id.tv_policy_read)
        TextView tvPolicyRead;
        @BindView(R.id.tv_policy_follow)
        TextView tvPolicyFollow;
        @BindView(R.id.tv_policy_share)
        TextView tvPolicyShare;
        @BindView(R.id.tv_time_source)
        TextView tvTimeSource;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataChanged(List<PolicyBean> data, boolean isRefresh) {
        // A refresh empties the list before appending; without one, data is appended after the
        // existing items. Null or empty data adds nothing but still redraws, so a refresh with no
        // data leaves the list empty.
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

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
