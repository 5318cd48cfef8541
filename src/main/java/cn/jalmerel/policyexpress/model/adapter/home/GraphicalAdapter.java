/*
 * Supplies rows for a list of policies shown with a picture and text. It keeps its own list, which
 * notifyDataChanged replaces or extends and getView reads by position. Each row shows the title
 * with the inherited keyword marked, gives read items a separate title colour, loads the image
 * through Glide and wires the follow button to PbHelper.attention with the hosting activity. Rows
 * are recycled through a ViewHolder that Butter Knife binds and that is stored as the row view's
 * tag.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseListActivity;
import cn.jalmerel.policyexpress.model.adapter.PolicyBaseAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文模式列表
 */
public class GraphicalAdapter extends PolicyBaseAdapter {
    private Context context;
    private List<PolicyBean> mData = new ArrayList<>();
    /**
     * Hosting activity, handed to PbHelper.attention when the follow button is tapped.
     */
    BaseListActivity activity;

    /**
     * The context must be a BaseListActivity, or the cast below throws ClassCastException.
     */
    public GraphicalAdapter(Context context) {
        this.context = context;
        activity = (BaseListActivity) context;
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
        ViewHolder holder;
        // A null convertView means there is no row to recycle: inflate one, bind a holder and keep
        // it in the tag, so later calls that pass this row back reuse it.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_graphical, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PolicyBean policyBean = mData.get(position);
        // The title is uppercased before keyword marking; a null or empty title skips marking and
        // is set as it is.
        if (!TextUtils.isEmpty(policyBean.getTitle())) {
            PbHelper.markKeywordRed(holder.tvGraphicalTitle, policyBean.getTitle().toUpperCase(), keyword);
        } else {
            holder.tvGraphicalTitle.setText(policyBean.getTitle());
        }
        holder.tvGraphicalCompany.setText(policyBean.getMinistryName() + "  " + policyBean.getPublishTimeStr());
        // The colour is set on both branches because a recycled row may still carry the other
        // item's colour.
        if (policyBean.isIsRead()) {
            holder.tvGraphicalTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            holder.tvGraphicalTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        //图片显示
        Glide.with(context).load(policyBean.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable
                .image_placeholder)).into(holder.ivGraphical);

        // A new listener replaces the recycled row's old one, so a tap acts on the bean for this
        // position, passing it with the follow TextView and the activity.
        holder.tvGraphicalFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PbHelper.attention(policyBean, holder.tvGraphicalFollow, activity);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_graphical)
        ImageView ivGraphical;
        @BindView(R.id.tv_graphical_title)
        TextView tvGraphicalTitle;
        @BindView(R.id.tv_graphical_company)
        TextView tvGraphicalCompany;
        @BindView(R.id.tv_graphical_read)
        TextView tvGraphicalRead;
        @BindView(R.id.tv_graphical_follow)
        TextView tvGraphicalFollow;
        @BindView(R.id.tv_graphical_share)
        TextView tvGraphicalShare;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataChanged(List<PolicyBean> data, boolean isRefresh) {
        // isRefresh true discards the current list first; false appends to it, as when loading the
        // next page. A null or empty data list changes nothing but still triggers a redraw.
        if (isRefresh) {
            mData.clear();
        }
        if (data != null && data.size() > 0)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<PolicyBean> getData() {
        // Returns the live list itself, so changes made by callers show on the next redraw.
        return mData;
    }
}
