/*
 * Lists coupons in recycled rows. notifyDataChanged appends or replaces CouponPageContent pages
 * and ignores null or empty input. getView formats each coupon's amount, usable scope, spending
 * threshold and expiry date into its row.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.CouponPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter implements IDataAdapter<List<CouponPageContent>> {
    private List<CouponPageContent> datas = new ArrayList<>();
    private Context context;

    public CouponListAdapter(Context context) {
        this.context = context;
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
    public int getCount() {
        return null != datas ? datas.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_coupon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponPageContent coupon = datas.get(position);
        // The stored amount is divided by 100 before display.
        holder.mTvAmount.setText("¥" + coupon.getAmount() / 100);
        holder.mTvUser.setText(coupon.getUseName());
        // A positive fullAmount becomes a "spend at least N yuan" label using fullAmount/100, e.g.
        // 5000 gives 满50元可用. Zero or a negative value shows no threshold.
        holder.mTvUserCondition.setText(coupon.getFullAmount() > 0 ? "满" + coupon.getFullAmount() / 100 + "元可用" : "无门槛");
        holder.mTvExpireDate.setText("有效期至：" + coupon.getEndTimeStr());
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<CouponPageContent> data, boolean isRefresh) {
        if (isRefresh) {
            datas.clear();
        }
        // Null or empty pages add nothing, but a refresh with them still clears the list and
        // redraws it empty.
        if(null != data && data.size() > 0) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<CouponPageContent> getData() {
        return datas;
    }


    /**
     * Views are found by plain id lookup once per inflated row and reused through the view's tag.
     */
    static class ViewHolder{
        public TextView mTvAmount;
        public TextView mTvUser;
        public TextView mTvUserCondition;
        public TextView mTvExpireDate;
        public ViewHolder(View view) {
            mTvAmount=(TextView)view.findViewById(R.id.tv_amount);
            mTvUser=(TextView)view.findViewById(R.id.tv_use);
            mTvUserCondition=(TextView)view.findViewById(R.id.tv_user_condition);
            mTvExpireDate=(TextView)view.findViewById(R.id.tv_validate);
        }
    }
}
