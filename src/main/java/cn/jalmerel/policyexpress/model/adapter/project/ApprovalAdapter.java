/*
 * Shows project approval records as list rows built from list_item_approval, one
 * ProjectApprovalBean per row. notifyDataChanged fills the one shared list, replacing it on
 * refresh and appending otherwise, and getCount, getItem and getView all read that list; getData
 * hands out the same instance. getView recycles rows through a ViewHolder kept in each row's tag,
 * so each bind sets text, visibility and colour again on every view it touches, or a reused row
 * would keep the previous record's state.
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
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalAdapter extends BaseAdapter implements IDataAdapter<List<ProjectApprovalBean>> {

    /**
     * Starts empty and is only cleared or appended to by notifyDataChanged; getCount still guards
     * against null.
     */
    List<ProjectApprovalBean> projectApprovalBeans = new ArrayList<>();
    private Context context;

    public ApprovalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return projectApprovalBeans == null ? 0 : projectApprovalBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return projectApprovalBeans.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_approval, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectApprovalBean projectApprovalBean = projectApprovalBeans.get(position);
        // Title falls back in order: name and field both set gives e.g. "A(B)", only one set shows
        // that one alone, neither set hides the title view.
        if (!TextUtils.isEmpty(projectApprovalBean.getProjectName())&&!TextUtils.isEmpty(projectApprovalBean.getFieldName())){
            holder.tvApprovalName.setText(projectApprovalBean.getProjectName() + "(" + projectApprovalBean.getFieldName()+ ")");
            holder.tvApprovalName.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(projectApprovalBean.getProjectName())){
            holder.tvApprovalName.setText(projectApprovalBean.getProjectName());
            holder.tvApprovalName.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(projectApprovalBean.getFieldName())) {
            holder.tvApprovalName.setText(projectApprovalBean.getFieldName());
            holder.tvApprovalName.setVisibility(View.VISIBLE);
        }else {
            holder.tvApprovalName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(projectApprovalBean.getCorpNames())) {
            holder.tvApprovalEnterprise.setText("单位名称：" + projectApprovalBean.getCorpNames());
            holder.tvApprovalEnterprise.setVisibility(View.VISIBLE);
        } else {
            holder.tvApprovalEnterprise.setVisibility(View.GONE);
        }
        // Year and department are written on every bind without an emptiness check, unlike title
        // and enterprise; the year text ends with the 年 suffix.
        holder.tvApprovalYear.setText("立项年度：" + projectApprovalBean.getYear()+"年");
        holder.tvApprovalDepartment.setText("发文部门：" + projectApprovalBean.getPostDep());
        // Both branches set a colour because a recycled row would otherwise keep the read or
        // unread colour of the record it showed last.
        if (projectApprovalBean.isIsRead()){
            holder.tvApprovalName.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        }else {
            holder.tvApprovalName.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ProjectApprovalBean> list, boolean refresh) {
        // refresh clears first so a new first page replaces the list; a null or empty list adds
        // nothing but still notifies, so a refresh with no data empties the rows.
        if (refresh) {
            projectApprovalBeans.clear();
        }
        if (list != null && list.size() > 0) {
            projectApprovalBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ProjectApprovalBean> getData() {
        return projectApprovalBeans;
    }

    /**
     * Views for one row, bound once by ButterKnife when the row is inflated and reused each time
     * the row is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.tv_approval_name)
        TextView tvApprovalName;
        @BindView(R.id.tv_approval_department)
        TextView tvApprovalDepartment;
        @BindView(R.id.tv_approval_year)
        TextView tvApprovalYear;
        @BindView(R.id.tv_approval_enterprise)
        TextView tvApprovalEnterprise;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
