/*
 * Fills the home page's category menu from a list of Category items, showing each item's name and
 * drawable. Tapping a row opens a screen chosen by the item's category id. getView recycles rows
 * through a ViewHolder kept in the row view's tag.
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
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.shop.DataShopActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectPrepareActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectQueryActivity;

import java.util.List;

/**
 * 首页列表菜单适配器
 */
public class HomeCategoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    private List<Category> listData;
    private String pageFlag;

    public HomeCategoryAdapter(Context context, List<Category> listData) {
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
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // listData is read by position; getCount reports zero for a null list, so no row is
        // requested then.
        final Category category = listData.get(position);
        holder.proName.setText(category.getName());
        // An OutOfMemoryError while loading the drawable is caught and printed, and the image view
        // keeps whatever it showed before, which on a recycled row is the previous item's picture.
        try {
            holder.imgUrl.setImageDrawable(context.getResources().getDrawable(category
                    .getImageResourceId()));
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ids 0, 1, 2 and 4 open a screen, and any other id, 3 included, makes the tap do
                // nothing. For example, id 1 starts MainActivity with an int extra of 2 keyed by
                // MainActivity's simple name.
                switch (category.getCategoryId()) {
                    case 0://查询
                        context.startActivity(new Intent(context, ProjectQueryActivity.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, ProjectPrepareActivity.class));
                        break;
                    case 4://数据商城
                        context.startActivity(new Intent(context, DataShopActivity.class));
                        break;
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;

        public ViewHolder(View root) {
            // Both ids must exist in item_category; otherwise findViewById returns null and
            // getView fails when it uses the holder's fields.
            proName = (TextView) root.findViewById(R.id.tv_category);
            imgUrl = (ImageView) root.findViewById(R.id.iv_category);
        }
    }
}
