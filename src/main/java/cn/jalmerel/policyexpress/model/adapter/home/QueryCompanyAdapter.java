/*
 * Lists CompanyBean entries as rows. notifyDataChanged, part of the IDataAdapter contract, fills
 * the adapter's own list, and getView draws each entry's name, OperName, RegistCapiStr and
 * StartDate in four TextViews. Rows are inflated once, and their views are cached in a ViewHolder
 * stored as the view tag. setKeyword and setKeyWordResults store an upper-cased term and a list of
 * further terms. markKeywordRed uses these to insert coloured font tags into text before rendering
 * it with Html.fromHtml.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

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

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：查询企业适配器
 */
public class QueryCompanyAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {

    /**
     * Backing list for the rows. It starts empty and is changed only by notifyDataChanged.
     */
    private List<CompanyBean> mDatas = new ArrayList<CompanyBean>();
    private OnStartClickListener mOnStartClickListener;

    private Context context;

    public QueryCompanyAdapter(Context context) {
        super();
        this.context = context;
    }


    private String keyword;

    /**
     * TextUtils.isEmpty catches only null and "", so either leaves the previous keyword in place.
     * Other input is trimmed and upper-cased: " abc " becomes "ABC", and "   " becomes "".
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the inflated row does not get layout params from its XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_query_company, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyBean companyBean = mDatas.get(position);
        // The name is set as given. The three other fields fall back to "-" when empty, so a
        // recycled row never shows the previous entry's text.
        holder.mTvCompanyName.setText(companyBean.getName());
        if (!TextUtils.isEmpty(companyBean.getRegistCapiStr())) {
            holder.mTvCompanyMoney.setText(companyBean.getRegistCapiStr());
        } else {
            holder.mTvCompanyMoney.setText("-");
        }
        if (!TextUtils.isEmpty(companyBean.getOperName())) {
            holder.mTvCompanyPerson.setText(companyBean.getOperName());
        } else {
            holder.mTvCompanyPerson.setText("-");
        }
        if (!TextUtils.isEmpty(companyBean.getStartDate())) {
            holder.mTvCompanyTime.setText(companyBean.getStartDate());
        } else {
            holder.mTvCompanyTime.setText("-");
        }
        return convertView;

    }

    //关键字标注红色
    private void markKeywordRed(TextView textView, String text) {
        // With both a keyword and text present, a case-sensitive contains check decides the path.
        // On a match, only the first occurrence is replaced with a coloured font fragment; for
        // example, keyword "AB" in "XABAB" replaces the first "AB", at index 1. Otherwise each
        // keyWordResults entry is upper-cased and used as a replaceAll regular expression on the
        // running result, so every match is wrapped. If there is no keyword, no text or no further
        // terms, plain text is set.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(text)) {
            if (text.contains(keyword)) {
                StringBuilder htmlBuilder = new StringBuilder(text);
                int startIndex = htmlBuilder.indexOf(keyword);
                htmlBuilder.replace(startIndex, startIndex + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo nt>");
                textView.setText(Html.fromHtml(htmlBuilder.toString()));
            } else {
                if (keyWordResults != null && keyWordResults.size() > 0) {
                    StringBuilder htmlBuilder = new StringBuilder(text);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String htmlStr = htmlBuilder.toString().replaceAll(keyWordResults.get(i).toUpperCase(), "<font color='#EC191B'>" + keyWordResults.get(i).toUpperCase() + "</font>");
                        htmlBuilder = new StringBuilder(htmlStr);
                    }
                    textView.setText(Html.fromHtml(htmlBuilder.toString()));
                } else {
                    textView.setText(text);
                }
            }
        } else {
            textView.setText(text);
        }
    }

    /**
     * Further highlight terms from setKeyWordResults; null until that is called.
     */
    List<String> keyWordResults;

    @Override
    public void notifyDataChanged(List<CompanyBean> data, boolean isRefresh) {
        // A refresh clears the list first; otherwise data is appended. Null or empty data adds
        // nothing but still triggers notifyDataSetChanged.
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }

    @Override
    public List<CompanyBean> getData() {
        return mDatas;
    }

    /**
     * Views are found by id once per inflated row, then reused whenever that row is recycled.
     */
    static class ViewHolder {
        public TextView mTvCompanyName;
        public TextView mTvCompanyPerson;
        public TextView mTvCompanyMoney;
        public TextView mTvCompanyTime;


        public ViewHolder(View view) {
            mTvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
            mTvCompanyPerson = (TextView) view.findViewById(R.id.tv_company_person);
            mTvCompanyMoney = (TextView) view.findViewById(R.id.tv_company_money);
            mTvCompanyTime = (TextView) view.findViewById(R.id.tv_company_time);
        }
    }

    /**
     * Stores the list as given, neither copied nor upper-cased. markKeywordRed upper-cases each
     * entry when it uses it.
     */
    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }
}
