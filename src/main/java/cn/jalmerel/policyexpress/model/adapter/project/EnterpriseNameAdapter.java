/*
 * Lists company names and colors the first occurrence of a search keyword in each name. The list
 * starts either as null or as the list passed to the constructor. It is replaced through
 * setCompanyBeans, which refreshes the view. setKeyword only stores the trimmed keyword, so it
 * must be called before the list is refreshed for the highlight to appear.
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

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.CompanyBean;

import java.util.List;

public class EnterpriseNameAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CompanyBean> companyBeans;
    private String keyword;

    /**
     * Leaves companyBeans null, so getCount returns 0 until setCompanyBeans supplies a list.
     */
    public EnterpriseNameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public EnterpriseNameAdapter(Context context, List<CompanyBean> companyBeans) {
        this.context = context;
        this.companyBeans = companyBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return companyBeans == null ? 0 : companyBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are recycled with their holder kept in the tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_enterprise, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        markKeywordRed(viewHolder.tvName, companyBeans.get(position).getName());
        return convertView;
    }

    /**
     * Wraps only the first case-sensitive match of keyword in a font tag and parses the result as
     * HTML. Otherwise it sets the plain name.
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

    public void setCompanyBeans(List<CompanyBean> companyBeans) {
        this.companyBeans = companyBeans;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // Non-empty input is trimmed, so ' ab ' becomes 'ab'. A keyword made only of spaces trims
        // to empty, which turns highlighting off in markKeywordRed.
        if (!TextUtils.isEmpty(keyword))
            this.keyword = keyword.trim();
        else
            this.keyword = keyword;
    }

    public List<CompanyBean> getCompanyBeans() {
        return companyBeans;
    }

    static class ViewHolder {
        private TextView tvName;

        public ViewHolder(View container) {
            tvName = (TextView) container.findViewById(R.id.tv_query_name);
        }
    }
}
