/*
 * Quick adapter that binds product beans to price cards and tracks one selected position itself. A
 * click on a card moves the selection, redraws every card so only the new one is highlighted, then
 * tells the listener the position. New data puts the selection back on the first card.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.ShopproductinfovosBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Membership price cards; one card is selected at a time (the first at the start). A card shows
 * the product title, or "N人版" for company plans, the price and the struck-through list price,
 * both stored in fen. Disabled products are greyed out.
 */
public class MemberPriceAdapter extends BaseQuickAdapter<ShopproductinfovosBean, BaseViewHolder> {

    /**
     * When true, a non-empty keyword is shown as a headcount title; set it before the data is
     * bound.
     */
    private boolean company;
    /**
     * Layout position of the highlighted card; starts at 0.
     */
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;

    public MemberPriceAdapter(List<ShopproductinfovosBean> data) {
        super(R.layout.list_item_member_price, data);
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    @Override
    public void setNewData(List<ShopproductinfovosBean> data) {
        // Reset before the new data is bound, so the first card of the new list is the one
        // highlighted.
        selectedPosition = 0;
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopproductinfovosBean item) {
        // A company plan with keyword "5" shows "5人版"; an empty keyword falls back to the shop
        // title.
        String title = company && !TextUtils.isEmpty(item.getKeyWords()) ? item.getKeyWords() + "人版" : item.getShopTitle();
        helper.setText(R.id.tv_price_title, title);
        // The price in fen is divided by 100, so 19900 shows ¥199.
        helper.setText(R.id.tv_price_now, "¥" + item.getRealityPrice() / 100);
        TextView tvOld = helper.getView(R.id.tv_price_old);
        // The list price appears only when it is above the actual price; otherwise the field is
        // blanked, which also clears text left by a recycled card.
        tvOld.setText(item.getShopPrice() > item.getRealityPrice() ? "¥" + item.getShopPrice() / 100 : "");
        // The strike flag is OR'd in, keeping the paint's other flags.
        tvOld.getPaint().setFlags(tvOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        boolean selected = helper.getLayoutPosition() == selectedPosition;
        View card = helper.getView(R.id.ll_price_item);
        card.setBackgroundColor(selected ? Color.parseColor("#FFF1EF") : Color.parseColor("#F7F7F7"));
        // Half transparent for disabled products and fully opaque otherwise, so a recycled card is
        // reset either way.
        card.setAlpha(item.isIsDisable() ? 0.5f : 1f);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not at bind time, so the position is still right after rows
                // move.
                int position = helper.getLayoutPosition();
                selectedPosition = position;
                // A full redraw is needed because the previously selected card must lose its
                // highlight too.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
