/*
 * Binds Label items into list_item_label rows for a label-editing screen. The first three rows
 * stay disabled, and a delete icon shows only while edit mode is on.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.Label;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 编辑标签界面
 */

public class LabelAdapter extends BaseQuickAdapter<Label, com.chad.library.adapter.base.BaseViewHolder> {
    private boolean isEdit = false;

    public LabelAdapter(List<Label> list) {
        super(R.layout.list_item_label, list);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Label item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_label_name);
        tvTitle.setText(item.getName());
        // Layout positions 0, 1 and 2 are disabled and every later row is enabled. Both states are
        // set because rows are recycled.
        if (helper.getLayoutPosition() <= 2) {
            tvTitle.setEnabled(false);
        } else {
            tvTitle.setEnabled(true);
        }
        // Registering both ids lets the quick adapter's child-click listener receive taps on the
        // name and on the delete icon.
        helper.addOnClickListener(new int[]{R.id.tv_label_name});
        helper.addOnClickListener(new int[]{R.id.iv_label_delete});
        if (isEdit) {
            helper.getView(R.id.iv_label_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_label_delete).setVisibility(View.GONE);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound, so callers must refresh
     * the adapter to show or hide the delete icons.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

}
