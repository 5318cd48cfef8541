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
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.model.bean.subscribe.PolicyInfoBean;
import cn.jalmerel.policyexpress.model.bean.subscribe.ProjectDeclareBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for subscription rows, each showing its filters, an unread badge and a preview of the
 * latest item. Pages arrive through notifyDataChanged.
 */
public class ProjectMatchAdapter extends BaseAdapter implements IDataAdapter<List<SubscribeBean>> {

    BaseActivity activity;
    private List<SubscribeBean> mData = new ArrayList<SubscribeBean>();
    private Context context;

    public ProjectMatchAdapter(Context context) {
        super();
        this.context = context;
        // The context must be a BaseActivity; any other context makes this cast throw when the
        // adapter is built.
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
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder  holder;

        // Rows are recycled. Every view state must be set on every path, or a row keeps the text
        // or visibility of the bean it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_project_match, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        SubscribeBean bean = mData.get(position);
        if (!TextUtils.isEmpty(bean.getKeyword())){
            holder.tvProjectKeyWord.setText(bean.getKeyword());
        }else{
            holder.tvProjectKeyWord.setText("");
        }
        // An empty city list shows a fixed label instead of a blank.
        if ( TextUtils.isEmpty(bean.getCityNames())){
            holder.tvProjectAddress.setText("全国");
        }else{
            holder.tvProjectAddress.setText(bean.getCityNames());
        }
        if ( TextUtils.isEmpty(bean.getPolicyTypeNames())){
            holder.tvProjectType.setText("不限");
        }else{
            holder.tvProjectType.setText(bean.getPolicyTypeNames());
        }


        // Counts 1 to 98 show the number, 99 and above show "99+", and 0 or less hides the badge.
        // INVISIBLE keeps the badge's space so the row layout does not shift.
        if (bean.getNewmessagecount() > 0 && bean.getNewmessagecount() < 99){
            holder.tvProjectNumber.setText(""+bean.getNewmessagecount());
            holder.tvProjectNumber.setVisibility(View.VISIBLE);
        }else if (bean.getNewmessagecount() >= 99){
            holder.tvProjectNumber.setText("99+");
            holder.tvProjectNumber.setVisibility(View.VISIBLE);
        }else{
            holder.tvProjectNumber.setVisibility(View.INVISIBLE);
        }
        // Only type 2 reads getProjectDeclareVO(). Every other type, including unknown ones, reads
        // getPolicyInfo().
        if (bean.getType() == 2){//项目申报
            ProjectDeclareBean projectDeclareVO = bean.getProjectDeclareVO();
            if (projectDeclareVO!=null && !TextUtils.isEmpty(projectDeclareVO.getTitle())){
                holder.llProjectInfo.setVisibility(View.VISIBLE);
                holder.tvPolicyTitle.setText(projectDeclareVO.getTitle());
                holder.tvPolicyCompany.setText("发文单位："+projectDeclareVO.getPostDep());
                holder.tvPolicyTime.setText(projectDeclareVO.getPublishTime());
                holder.tvPolicyType.setText(projectDeclareVO.getDeclareStatusName());
                // Amounts above 10000 are divided by 10000 and shown with the ten-thousand unit,
                // e.g. 150000 gives 15.0. Exactly 10000 falls to the next branch and shows in
                // plain units.
                if (projectDeclareVO.getFoundEnd()>10000.0){
                    holder.tvPolicyMoney.setText(Html.fromHtml("最高补助<font color='#F05846'>"
                            +projectDeclareVO.getFoundEnd()/10000.0+"</font>万元"));
                }else if(projectDeclareVO.getFoundEnd()>0.0){
                    holder.tvPolicyMoney.setText(Html.fromHtml("最高补助<font color='#F05846'>"
                            +projectDeclareVO.getFoundEnd()+"</font>元"));
                }else{
                    // A zero or negative amount clears the text so a recycled row shows no old
                    // amount.
                    holder.tvPolicyMoney.setText("");
                }

            }else{
                holder.llProjectInfo.setVisibility(View.GONE);
            }
        }else{
            PolicyInfoBean policyInfo = bean.getPolicyInfo();
            if (policyInfo!=null && !TextUtils.isEmpty(policyInfo.getTitle())){
                holder.llProjectInfo.setVisibility(View.VISIBLE);
                holder.tvPolicyTitle.setText(policyInfo.getTitle());
                holder.tvPolicyCompany.setText("来源："+policyInfo.getSiteName());
                holder.tvPolicyTime.setText(policyInfo.getPublishTimeStr());
                if (!TextUtils.isEmpty(policyInfo.getTypeNames())){
                    holder.tvPolicyType.setVisibility(View.VISIBLE);
                    holder.tvPolicyType.setText(policyInfo.getTypeNames());
                    // The status block follows the type label, so both are hidden together when
                    // there are no type names.
                    holder.llProjectStatus.setVisibility(View.VISIBLE);
                }else{
                    holder.tvPolicyType.setVisibility(View.GONE);
                    holder.llProjectStatus.setVisibility(View.GONE);
                }
                // Policy rows never show an amount. This clears one left by a recycled type-2 row.
                holder.tvPolicyMoney.setText("");
            }else{
                holder.llProjectInfo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * A refresh replaces the list, and anything else appends the next page. Null or empty data
     * still notifies, so a refresh with no data empties the list.
     */
    @Override
    public void notifyDataChanged(List<SubscribeBean> data, boolean isRefresh) {
        if (isRefresh)
            mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<SubscribeBean> getData() {
        // Returns the live list, not a copy. Changes to it show only after notifyDataSetChanged.
        return mData;
    }

    /**
     * Each bound id must exist in the row layout, or binding fails when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.tv_project_number)
        TextView tvProjectNumber;
        @BindView(R.id.tv_project_address)
        TextView tvProjectAddress;
        @BindView(R.id.tv_project_type)
        TextView tvProjectType;
        @BindView(R.id.tv_project_keyword)
        TextView tvProjectKeyWord;
        @BindView(R.id.ll_project_info)
        View llProjectInfo;
        @BindView(R.id.tv_policy_type)
        TextView tvPolicyType;
        @BindView(R.id.tv_policy_company)
        TextView tvPolicyCompany;
        @BindView(R.id.tv_policy_time)
        TextView tvPolicyTime;
        @BindView(R.id.tv_policy_title)
        TextView tvPolicyTitle;
        @BindView(R.id.tv_policy_money)
        TextView tvPolicyMoney;
        @BindView(R.id.ll_project_status)
        View llProjectStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
