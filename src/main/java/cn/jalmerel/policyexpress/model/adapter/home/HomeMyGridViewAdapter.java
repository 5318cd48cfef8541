/*
 * Fills a grid of policy columns from Category items, each cell showing a name and a drawable.
 * Tapping a cell maps its category id to a screen. Id 18 opens IndustrialParkActivity. The other
 * handled ids open ChannelActivity with a name string keyed by ChannelActivity's simple name and a
 * number keyed by its canonical name. Cells are recycled through a ViewHolder kept in the view's
 * tag.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.Category;
import cn.jalmerel.policyexpress.ui.home.ChannelActivity;
import cn.jalmerel.policyexpress.ui.home.park.IndustrialParkActivity;

import java.util.List;

/**
 * 政策列表栏目适配器
 */
public class HomeMyGridViewAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    private List<Category> listData;
    public HomeMyGridViewAdapter(Context context, List<Category> listData) {
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (listData == null)
            return 0;
        else
            return listData.size();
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
            convertView = inflater.inflate(R.layout.item_policy_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes listData directly; getCount returns zero for a null list, so no
        // cell is requested then.
        final Category category = listData.get(position);
        holder.cateName.setText(category.getName());
        // An OutOfMemoryError while loading the drawable is caught and printed, and a recycled
        // cell keeps its previous picture.
        try {
            holder.imgUrl.setImageDrawable(context.getResources().getDrawable(category
                    .getImageResourceId()));
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        // The listener is replaced on every bind, so a recycled cell opens the screen for its
        // current category.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The category id and the number sent to ChannelActivity differ: id 10 sends 17,
                // 11 sends 12, 12 sends 30, 13 sends 10, 14 sends 13, 16 sends 16 and 17 sends 15.
                // Ids not listed here, such as 15, leave the tap with no effect.
                switch (category.getCategoryId()) {
                    case 18: //产业园区
                        // The industrial park screen is started with no extras.
                        intent = new Intent(context, IndustrialParkActivity.class);
                        context.startActivity(intent);
                        break;
                    case 10: //人才支持
                        intent = new Intent(context, ChannelActivity.class);
                        // The extras are keyed by ChannelActivity's simple and canonical class
                        // names, so the receiving screen must read those same two keys. The string
                        // is the column name and the int is the number passed on.
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "人才支持");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 17);
                        context.startActivity(intent);
                        break;
                    case 11: //创业创新
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "创业创新");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 12);
                        context.startActivity(intent);
                        break;
                    case 12: //奖励补贴
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "奖励补贴");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 30);
                        context.startActivity(intent);
                        break;
                    case 13: //金融政策
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "金融政策");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 10);
                        context.startActivity(intent);
                        break;
                    case 14: //税收政策
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "税收政策");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 13);
                        context.startActivity(intent);
                        break;
                    case 16: //政策解读
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "政策解读");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 16);
                        context.startActivity(intent);
                        break;
                    case 17: //政策法规
                        intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra(ChannelActivity.class.getSimpleName(), "政策法规");
                        intent.putExtra(ChannelActivity.class.getCanonicalName(), 15);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView cateName;
        private ImageView imgUrl;

        public ViewHolder(View root) {
            // Same view ids as the home menu row, here read from item_policy_category.
            cateName = (TextView) root.findViewById(R.id.tv_category);
            imgUrl = (ImageView) root.findViewById(R.id.iv_category);
        }
    }
}
