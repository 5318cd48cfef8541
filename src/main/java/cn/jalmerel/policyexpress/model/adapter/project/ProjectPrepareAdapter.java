/*
 * Supplies ProjectPrepareBean rows to an AdapterView. notifyDataChanged, from the paging
 * IDataAdapter interface, replaces or extends the adapter's own list and requests a redraw.
 * getView then inflates or recycles a row, fills year, department and title, and colours the title
 * by read state. The holder is kept in the row's tag, so recycled rows skip the id lookups.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.project.ProjectPrepareBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectPrepareAdapter extends BaseAdapter implements IDataAdapter<List<ProjectPrepareBean>>{

    BaseActivity activity;
    /**
     * Created non-empty-safe at construction and changed only by notifyDataChanged; getData hands
     * out this same instance, not a copy.
     */
    private List<ProjectPrepareBean> mData = new ArrayList<ProjectPrepareBean>();
    private Context context;

    public ProjectPrepareAdapter(Context context) {
        super();
        this.context = context;
        // The cast requires the context to be a BaseActivity; any other context makes construction
        // throw ClassCastException.
        activity = (BaseActivity) this.context;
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
        ViewHolder  holder;

        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_project_prepare, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        ProjectPrepareBean bean = mData.get(position);
        holder.tvProjectTitle.setText(bean.getTitle());
        // String concatenation turns a null year or department into the text "null" after the
        // label.
        holder.tvProjectYear.setText("立项年度："+bean.getYear());
        holder.tvProjectDepartment.setText("发文部门："+bean.getPostDep());

        // Both branches set a colour because a recycled row still carries the colour of whatever
        // bean it showed before.
        if(bean.isRead()){
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.has_read_text_color));
        }else{
            holder.tvProjectTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ProjectPrepareBean> data, boolean isRefresh) {
        // With 20 items held and 10 arriving, a refresh leaves 10 and a load-more leaves 30; a
        // refresh with null or empty data empties the list.
        if (isRefresh)
            mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        // Runs even when nothing was added, so a cleared list is redrawn as empty.
        notifyDataSetChanged();
    }

    @Override
    public List<ProjectPrepareBean> getData() {
        return mData;
    }

    /**
     * Fields are package-private so the generated binding in this package can assign them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv_project_year)
        TextView tvProjectYear;
        @BindView(R.id.tv_project_department)
        TextView tvProjectDepartment;
        @BindView(R.id.tv_project_title)
        TextView tvProjectTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
