/*
 * Backs a RecyclerView of data-shop products. Each GoodsBean row shows the name, the price, the
 * old price struck through and a VIP-free badge. Tapping the row opens DataDetailActivity with the
 * product id, and tapping the download button asks DataHelper for the pay price. Both taps first
 * check the login state in PbApplication and send a user who is not logged in to LoginActivity
 * instead. notifyDataChanged clears or appends the items before a full redraw.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.GoodsBean;
import cn.jalmerel.policyexpress.ui.home.shop.DataDetailActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.helper.DataHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataShopAdapter extends RecyclerView.Adapter<DataShopAdapter.ViewHolder> implements IDataAdapter<List<GoodsBean>> {
    private LayoutInflater inflater;
    private List<GoodsBean> goods = new ArrayList<>();
    private BaseActivity activity;

    public DataShopAdapter(BaseActivity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty braces create an anonymous subclass of ViewHolder that adds no behaviour.
        return new ViewHolder(inflater.inflate(R.layout.list_item_data_shop, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexes goods by the holder's adapter position rather than by the position argument.
        final GoodsBean goodsBean = goods.get(holder.getAdapterPosition());
        holder.listDataItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PbApplication.instance.isUserLogined()) {
                    // The extra key is DataDetailActivity's simple class name, so the detail
                    // screen must read the product id under that same key.
                    inflater.getContext().startActivity(new Intent(inflater.getContext(), DataDetailActivity.class).
                            putExtra(DataDetailActivity.class.getSimpleName(), goodsBean.getProductId()));
                } else {
                    activity.startActivity(new Intent(activity,LoginActivity.class));
                }
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PbApplication.instance.isUserLogined()) {
                    // Passes the activity, the product id as text, the literal 1 and an empty
                    // string to DataHelper.getPayPrice.
                    DataHelper.getPayPrice(activity, String.valueOf(goodsBean.getProductId()), 1,"");
                }else {
                    activity.startActivity(new Intent(activity,LoginActivity.class));

                }

            }
        });

        // A product with no name keeps its space in the list, but its row is hidden.
        if (TextUtils.isEmpty(goodsBean.getProductName())) {
            holder.listDataItem.setVisibility(View.INVISIBLE);
        } else {
            holder.listDataItem.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(goodsBean.getProductName());
        holder.tvPrice.setText(goodsBean.getPrice() + "");
        // The old price gets a currency sign; the current price above is shown as a bare number.
        holder.tvLastPrice.setText("¥" + goodsBean.getOldPrice() + "");
        // setFlags replaces the whole flag set of this paint, not just adds the strike-through.
        holder.tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        if (goodsBean.isIsVipFree()) {
            holder.ivFree.setVisibility(View.VISIBLE);
        } else {
            holder.ivFree.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * With isRefresh true the list is cleared first; data goes straight into addAll, so it must
     * not be null.
     */
    @Override
    public void notifyDataChanged(List<GoodsBean> datas, boolean isRefresh) {
        if (isRefresh) {
            goods.clear();
        }
        goods.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public List<GoodsBean> getData() {
        return goods;
    }

    /**
     * Answers the IDataAdapter emptiness check from the goods list, since RecyclerView.Adapter has
     * no such method.
     */
    @Override
    public boolean isEmpty() {
        return goods.isEmpty();
    }

    /**
     * Views are looked up by id once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View listDataItem;

        TextView tvTitle;
         TextView tvPrice;
         TextView tvLastPrice;
         TextView tvDown;
         View ivFree;
        public ViewHolder(View itemView) {
            super(itemView);
            listDataItem = itemView.findViewById(R.id.list_data_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvLastPrice = (TextView) itemView.findViewById(R.id.tv_last_price);
            tvDown = (TextView) itemView.findViewById(R.id.tv_down);
            ivFree = itemView.findViewById(R.id.iv_free);
        }
    }
}
