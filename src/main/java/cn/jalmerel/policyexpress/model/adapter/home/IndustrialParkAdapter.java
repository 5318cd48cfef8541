/*
 * Lists parks, with each row showing the name, address and city from a ParkBean. It takes data
 * through the IDataAdapter contract: notifyDataChanged clears the list on refresh and appends
 * otherwise, and getData returns that same list. It also holds a keyword and an optional list of
 * keyword results, which markKeywordRed uses to wrap matches in red HTML font tags. getView sets
 * the three fields as plain text.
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
import cn.jalmerel.policyexpress.model.bean.home.ParkBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产业园区 列表适配器
 */
public class IndustrialParkAdapter extends BaseAdapter implements IDataAdapter<List<ParkBean>> {

    private Context context;

    private List<ParkBean> mDatas = new ArrayList<>();
    private String keyword;
    /**
     * Extra terms that markKeywordRed marks when the text does not contain the keyword itself; set
     * through setKeyWordResults and may be null.
     */
    List<String> keyWordResults;

    //点击开始的按钮
    private OnStartClickListener mOnStartClickListener;

    public IndustrialParkAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty keyword is ignored and the previous one is kept. Otherwise the keyword is
     * trimmed and uppercased, so ' abc ' becomes 'ABC' and is matched against uppercase text.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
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
        if (null == convertView) {
            // Inflated with a null parent, so the layout parameters declared on the XML root are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_park, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ParkBean topic = mDatas.get(position);
        holder.tvName.setText(topic.getName());

        holder.tvAddress.setText(topic.getAddress());
        holder.tvCity.setText(topic.getCityName());
        return convertView;
    }

    /**
     * 标红对多的词
     *
     * @param text
     */
    private void markKeywordRed(TextView mTitle, String text) {
        // With no keyword or no text, the text is shown unchanged.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            mTitle.setText(text);
        } else {
            // Only the first occurrence of the keyword is wrapped. For text 'ABCAB' and keyword
            // 'AB', indexOf gives 0, and characters 0 to 2 are replaced with the tagged keyword.
            if (text.contains(keyword)) {
                //字符串发生变化的，使用下面的这种方法：
                StringBuilder s1 = new StringBuilder(text);
                int index = s1.indexOf(keyword);
                s1.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo nt>");
                mTitle.setText(Html.fromHtml(s1.toString()));
            } else {
                // Fallback for when the keyword is absent from the text. Each result term is
                // uppercased and passed to replaceAll, which treats it as a regular expression and
                // wraps every match. The builder is rebuilt after each term, so each term is
                // applied to the output of the previous one.
                if (keyWordResults != null && keyWordResults.size() > 0) {
                    StringBuilder s1 = new StringBuilder(text);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        StringBuilder replace = s1.replace(0, s1.length(), s1.toString().replaceAll
                                (keyWordResults.get(i).toUpperCase(), "<font color='#EC191B'>" +
                                        keyWordResults.get(i).toUpperCase() + "" +
                                        "</font>"));
                        s1 = new StringBuilder(replace);
                    }
                    mTitle.setText(Html.fromHtml(s1.toString()));
                } else {
                    mTitle.setText(text);
                }
            }
        }
    }

    @Override
    public void notifyDataChanged(List<ParkBean> data, boolean isRefresh) {
        // A refresh empties the list first. A null or empty data list leaves the list as it is and
        // only triggers a redraw.
        if (isRefresh)
            mDatas.clear();
        if (data != null && data.size() > 0)
            mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    /**
     * Callback that receives a policy id; the adapter stores it through setOnStartClickListener.
     */
    public interface OnStartClickListener {
        void onClick(int policyId);
    }

    @Override
    public List<ParkBean> getData() {
        return mDatas;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvCity;

        public ViewHolder(View row) {
            tvName = (TextView) row.findViewById(R.id.tv_park_name);
            tvCity = (TextView) row.findViewById(R.id.tv_park_city);
            tvAddress = (TextView) row.findViewById(R.id.tv_park_address);
        }
    }
}
