/*
 * Feeds a list of DeclareBean rows, each showing a status, the issuing unit, a publish time, a
 * maximum-subsidy amount and a title in which a search keyword can be highlighted. Data arrives
 * either through notifyDataChanged from the IDataAdapter contract, which appends pages or replaces
 * them on refresh, or through setData, which swaps in the caller's own list. getView reuses row
 * views through a ViewHolder stored as each view's tag. It reads the keyword and the layout flag
 * that setKeyWord and setLately stored earlier.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.utils.LogUtils;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申报项目列表 适配器
 */
public class DeclareAdapter extends BaseAdapter implements IDataAdapter<List<DeclareBean>> {

    private Context context;
    private List<DeclareBean> mData;
    private BaseActivity currentActivity;
    private String keyword;
    /**
     * Chooses the row layout. It is read only when a new row is inflated, so it must be set before
     * the list first draws; otherwise recycled rows keep the old layout.
     */
    private boolean isLately;

    public DeclareAdapter(Context context) {
        mData = new ArrayList<>();
        isLately = false;
        this.context = context;
        // The cast requires the context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        this.currentActivity = (BaseActivity) context;
    }

    @Override
    public void notifyDataChanged(List<DeclareBean> data, boolean isRefresh) {
        // A refresh with null or empty data leaves the list empty. Without a refresh, new items
        // are appended after the existing ones. The view is notified in both cases.
        if (isRefresh)
            mData.clear();
        if (data != null && data.size() > 0)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<DeclareBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // The null check covers setData(null), which replaces the list reference itself.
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
        LogUtils.e("getView  position " + position);
        ViewHolder viewHolder;
        // A new row is inflated and its holder is stored as the tag. A recycled row already
        // carries its holder, so view lookups happen only once per row view.
        if (convertView == null) {
            if (isLately)
                convertView = LayoutInflater.from(context).inflate(R.layout.list_project_lately, parent, false);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.list_project_declare, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtils.e("position " + position);
        final DeclareBean bean = mData.get(position);
        viewHolder.tvPolicyCompany.setText("发文单位：" + bean.getPostDep());
        viewHolder.tvPolicyTime.setText(bean.getPublishTime());
        viewHolder.tvPolicyType.setText(bean.getDeclareStatusName());
        // Each branch sets visibility explicitly, because a recycled row may still be hidden from
        // an earlier item. Amounts above 10000 are divided by 10000.0, so 25000 displays as 2.5
        // with the 万元 unit. Exactly 10000 falls to the last branch and shows as 10000元.
        if (bean.getFoundEnd() <= 0) {
            viewHolder.tvPolicyMoney.setVisibility(View.INVISIBLE);
        } else if (bean.getFoundEnd() > 10000) {
            viewHolder.tvPolicyMoney.setText(Html.fromHtml("最高补助" + "<font color='#F05846'>" + (bean.getFoundEnd() / 10000.0) + "</font>万元"));
            viewHolder.tvPolicyMoney.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPolicyMoney.setText(Html.fromHtml("最高补助" + "<font color='#F05846'>" + bean.getFoundEnd() + "</font>元"));
            viewHolder.tvPolicyMoney.setVisibility(View.VISIBLE);
        }
        // Both colors are set so that a recycled row does not keep the read color of a previous
        // item.
        if (bean.isRead()) {
            viewHolder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            viewHolder.tvPolicyTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        markKeywordRed(viewHolder.tvPolicyTitle, bean.getTitle());
        return convertView;
    }

    /**
     * Wraps only the first occurrence of keyword in a font tag and parses the result as HTML;
     * matching is case-sensitive. For the title AbcAbc and the keyword Abc, only the first Abc is
     * colored. With no keyword, or no match, the text is set as plain text.
     */
    private void  markKeywordRed(TextView view, String text) {
        if (!TextUtils.isEmpty(keyword)) {
            if (text.contains(keyword)){
                StringBuilder stringBuilder = new StringBuilder(text);
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index,index + keyword.length(),"<font color='#EC191B'>"+keyword+ "</font>");
                view.setText(Html.fromHtml(stringBuilder.toString()));
            }else{
                view.setText(text);
            }
        }else{
            view.setText(text);
        }
    }

    public void setData(List<DeclareBean> data) {
        // Stores the caller's list itself, so later notifyDataChanged calls and getData work on
        // that same list.
        mData = data;
        notifyDataSetChanged();
    }

    public void setKeyWord(String keyword){
        // Does not notify the list, so it affects only rows drawn afterwards.
        this.keyword = keyword;
    }

    public void setLately(boolean lately) {
        this.isLately = lately;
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
