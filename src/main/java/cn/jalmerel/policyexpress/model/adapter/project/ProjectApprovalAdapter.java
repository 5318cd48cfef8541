/*
 * Shows approved projects as list rows built from ProjectApprovalBean items. The IDataAdapter
 * methods let a paging controller append or replace the items. getView fills a recycled row's
 * ViewHolder from the bean at that position: a composed title, an optional company line, the year
 * and department lines, and a title color for read items.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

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
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectApprovalAdapter extends BaseAdapter implements IDataAdapter<List<ProjectApprovalBean>> {

    private List<ProjectApprovalBean> mData;
    private Context context;
    BaseActivity activity;

    public ProjectApprovalAdapter(Context context) {
        mData = new ArrayList<>();

        this.context = context;
        // The cast requires the context to be a BaseActivity, otherwise construction throws
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void notifyDataChanged(List<ProjectApprovalBean> data, boolean isRefresh) {
        // A refresh clears the existing items first, even when data is null or empty. Otherwise
        // items are appended. The list is notified either way.
        if (isRefresh)
            mData.clear();
        if (data != null && data.size() > 0)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<ProjectApprovalBean> getData() {
        return mData;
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
        ViewHolder viewHolder;
        // A new row gets a holder stored in its tag; a recycled row reuses it, so views are bound
        // once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_project_prepare, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProjectApprovalBean bean = mData.get(position);
        // The title depends on which parts are present. Project A with field B shows A(B), and a
        // single present part is shown alone. With neither part, the title is set to GONE so the
        // row collapses. The other branches set VISIBLE because a recycled row may have been
        // hidden.
        if (!TextUtils.isEmpty(bean.getProjectName()) && !TextUtils.isEmpty(bean.getFieldName())) {
            viewHolder.tvProjectTitle.setText(bean.getProjectName() + "(" + bean.getFieldName() + ")");
            viewHolder.tvProjectTitle.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.getProjectName())) {
            viewHolder.tvProjectTitle.setText(bean.getProjectName());
            viewHolder.tvProjectTitle.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.getFieldName())) {
            viewHolder.tvProjectTitle.setText(bean.getFieldName());
            viewHolder.tvProjectTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvProjectTitle.setVisibility(View.GONE);
        }

        // Company names are trimmed for display. The line is hidden with GONE when empty, so it
        // takes no space.
        if (!TextUtils.isEmpty(bean.getCorpNames())) {
            String name = bean.getCorpNames().trim();
            viewHolder.tvProjectEnterprise.setText("单位名称：" + name);
            viewHolder.tvProjectEnterprise.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvProjectEnterprise.setVisibility(View.GONE);
        }
        // String concatenation shows a null year or department as the text null.
        viewHolder.tvProjectYear.setText("立项年度：" + bean.getYear());
        viewHolder.tvProjectDepartment.setText("发文部门：" + bean.getPostDep());
        // Both branches set a color, so recycled rows never keep the previous item's read state.
        if (bean.isIsRead()) {
            viewHolder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        } else {
            viewHolder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_project_year)
        TextView tvProjectYear;
        @BindView(R.id.tv_project_title)
        TextView tvProjectTitle;
        @BindView(R.id.tv_project_department)
        TextView tvProjectDepartment;
        @BindView(R.id.tv_project_enterprise)
        TextView tvProjectEnterprise;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
