package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.Label;

import com.a.a.a.a.a_2;

import java.util.List;

/**
 * 编辑标签界面
 */

public class LabelAdapter extends a_2<Label, com.a.a.a.a.b_2> {
    private boolean isEdit = false;

    public LabelAdapter(List<Label> list) {
        super(R.layout.list_item_label, list);
    }

    @Override
    protected void convert(com.a.a.a.a.b_2 helper, Label item) {
        TextView tvTitle = (TextView) helper.a(R.id.tv_label_name);
        tvTitle.setText(item.getName());
        // Positions 0, 1 and 2 always have the title disabled. Both branches set the state because
        // holders are recycled.
        if (helper.getLayoutPosition() <= 2) {
            tvTitle.setEnabled(false);
        } else {
            tvTitle.setEnabled(true);
        }
        helper.a(new int[]{R.id.tv_label_name});
        helper.a(new int[]{R.id.iv_label_delete});
        // setEdit only stores the flag. The delete icon changes when rows are bound again, so the
        // list must be refreshed after toggling.
        if (isEdit) {
            helper.a(R.id.iv_label_delete).setVisibility(View.VISIBLE);
        } else {
            helper.a(R.id.iv_label_delete).setVisibility(View.GONE);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

}
