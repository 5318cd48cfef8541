/*
 * Shows project approval records as rows from list_item_company_approval, with the same
 * fill-and-recycle flow as ApprovalAdapter. notifyDataChanged replaces or appends to mData,
 * getView reads it through a ViewHolder cached in each row's tag, and each bind resets every field
 * it touches so recycled rows show only the current record.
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

public class CompanyApprovalAdapter extends BaseAdapter implements IDataAdapter<List<ProjectApprovalBean>> {
    private Context context;
    private List<ProjectApprovalBean> mData = new ArrayList<>();
    /**
     * Holds the same object as context, cast once at construction.
     */
    BaseActivity activity;


    public CompanyApprovalAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the adapter is built with a BaseActivity, so a
        // plain Context won't do.
        activity = (BaseActivity) context;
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
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_company_approval, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectApprovalBean projectApprovalBean = mData.get(position);
        // Title is the name with the field in brackets, e.g. "A(B)", else whichever one is set,
        // else the view is hidden.
        if (!TextUtils.isEmpty(projectApprovalBean.getProjectName())&&!TextUtils.isEmpty(projectApprovalBean.getFieldName())){
            holder.tvProjectTitle.setText(projectApprovalBean.getProjectName() + "(" + projectApprovalBean.getFieldName()+ ")");
            holder.tvProjectTitle.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(projectApprovalBean.getProjectName())){
            holder.tvProjectTitle.setText(projectApprovalBean.getProjectName());
            holder.tvProjectTitle.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(projectApprovalBean.getFieldName())) {
            holder.tvProjectTitle.setText(projectApprovalBean.getFieldName());
            holder.tvProjectTitle.setVisibility(View.VISIBLE);
        }else {
            holder.tvProjectTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(projectApprovalBean.getCorpNames())) {
            // Trimming happens after the emptiness check, so a value of only spaces still shows
            // the label followed by nothing.
            String corpNames=projectApprovalBean.getCorpNames().trim();
            holder.tvProjectEnterprise.setText("单位名称：" + corpNames);
            holder.tvProjectEnterprise.setVisibility(View.VISIBLE);
        } else {
            holder.tvProjectEnterprise.setVisibility(View.GONE);
        }
        // Year carries no 年 suffix here, unlike ApprovalAdapter, and neither year nor department
        // is checked for emptiness.
        holder.tvProjectYear.setText("立项年度：" + projectApprovalBean.getYear());
        holder.tvProjectDepartment.setText("发文部门：" + projectApprovalBean.getPostDep());
        // Both branches set a colour so a recycled row does not keep the previous record's read
        // state.
        if (projectApprovalBean.isIsRead()){
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        }else {
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ProjectApprovalBean> list, boolean refresh) {
        // refresh replaces the list; a null or empty page still notifies, so a refresh with
        // nothing clears the rows.
        if (refresh) {
            mData.clear();
        }
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ProjectApprovalBean> getData() {
        return mData;
    }

    /**
     * Views for one row, bound once by ButterKnife when the row is inflated and reused while the
     * row is recycled.
     */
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
