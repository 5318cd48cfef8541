/*
 * Renders honor or award entries from HonorBean items, using the same row layout as
 * ProjectApprovalAdapter. Paging code supplies items through the IDataAdapter methods. getView
 * fills each row with a composed title, a name line labeled as award or honor according to
 * isPrize, a department line and a year line. A missing department or year is shown as a dash. The
 * fields are not used as their names say: tvProjectYear shows the department and
 * tvProjectDepartment shows the year.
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
import cn.jalmerel.policyexpress.model.bean.home.HonorBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectHonorAdapter extends BaseAdapter implements IDataAdapter<List<HonorBean>> {

    private List<HonorBean> mData;
    private Context context;
    BaseActivity activity;
    /**
     * Selects the label of the name line. It is read on every getView call, so a change made
     * through setPrize shows on rows drawn afterwards.
     */
    boolean isPrize = false;

    public ProjectHonorAdapter(Context context) {
        mData = new ArrayList<>();

        this.context = context;
        activity = (BaseActivity) context;
    }

    @Override
    public void notifyDataChanged(List<HonorBean> data, boolean isRefresh) {
        // A refresh empties the list before appending, even when data is null or empty. The list
        // is notified either way.
        if (isRefresh)
            mData.clear();
        if (data != null && data.size() > 0)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<HonorBean> getData() {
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
        if (convertView == null) {
            // The holder is created once per inflated row and then read back from the tag when the
            // row is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_project_prepare, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HonorBean bean = mData.get(position);
        // Project A with field B shows as A(B), and a single present part is shown alone. With
        // neither part, the title is hidden. VISIBLE is restored in the other branches because
        // rows are recycled.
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

        // With isPrize true the line reads 奖项名称 (award name), otherwise 荣誉名称 (honor name). An
        // empty prize name hides the whole line.
        if (!TextUtils.isEmpty(bean.getPrizeName())) {
            if (isPrize) {
                viewHolder.tvProjectEnterprise.setText(Html.fromHtml("奖项名称：<font color='#333333'>" + bean.getPrizeName() + "</font>"));
            } else {
                viewHolder.tvProjectEnterprise.setText(Html.fromHtml("荣誉名称：<font color='#333333'>" + bean.getPrizeName() + "</font>"));
            }

            viewHolder.tvProjectEnterprise.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvProjectEnterprise.setVisibility(View.GONE);
        }
        // The department line stays visible in both cases. An empty value is replaced by a dash
        // drawn in a different color from a real department.
        if (!TextUtils.isEmpty(bean.getPostDep())) {
            viewHolder.tvProjectYear.setText(Html.fromHtml("发文部门：<font color='#333333'>" + bean.getPostDep() + "</font>"));
        } else {
            viewHolder.tvProjectYear.setText(Html.fromHtml("发文部门：<font color='#969696'>-</font>"));
        }
        // Same scheme for the year, except that a present year and the dash use the same color.
        if (!TextUtils.isEmpty(bean.getYear())) {
            viewHolder.tvProjectDepartment.setText(Html.fromHtml("年      份：<font color='#969696'>" + bean.getYear() + "</font>"));
        } else {
            viewHolder.tvProjectDepartment.setText(Html.fromHtml("年      份：<font color='#969696'>-</font>"));
        }

        return convertView;
    }

    public void setPrize(boolean prize) {
        // Does not notify the list, so rows already on screen keep their old label until they are
        // redrawn.
        isPrize = prize;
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
