package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.adapter.view.BottomMultipleAdapter;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;

/**
 * Bottom dialog offering KeyValueBean options in a grid whose checked state is held by
 * BottomMultipleAdapter. Title, data and the OK listener must be set before bindView, which builds
 * the adapter and title from them. Cancel only dismisses. Sure collects the checked items by
 * index, passes them to the listener and then dismisses.
 */
public class BottomMultipleDialog extends BaseBottomDialog implements View.OnClickListener {

    private String title;
    private GridView gridViewBottomMultiple;
    private OnOkClickListener onOkClickListener;
    private ArrayList<KeyValueBean> dataList;
    private BottomMultipleAdapter mAdapter;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void bindView(View v) {
        gridViewBottomMultiple = (GridView) v.findViewById(R.id.grid_view_bottom_multiple);
        initView();
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        v.findViewById(R.id.btn_sure).setOnClickListener(this);

        final TextView tvPopTitle = (TextView) v.findViewById(R.id.tv_pop_title);
        if (!StringUtils.isEmpty(title))
            tvPopTitle.setText(title);
    }

    private void initView() {

        // The adapter is built from dataList at bind time, so a later setDataList call does not
        // reach the grid.
        mAdapter = new BottomMultipleAdapter(getContext(), dataList);
        gridViewBottomMultiple.setAdapter(mAdapter);
    }

    public void setDataList(ArrayList<KeyValueBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //确定按钮
            case cn.jalmerel.policyexpress.R.id.btn_sure:
                setClickData();
                break;
            //取消按钮
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void setClickData() {
        // The listener is called only when it exists and the adapter reports at least one check
        // state; in every case the dialog is dismissed afterwards.
        if (null != onOkClickListener
                && null != mAdapter && mAdapter.getCheckStates() != null && mAdapter.getCheckStates().size() > 0) {
            ArrayList<KeyValueBean> tempList = new ArrayList<>();
            // Check-state positions are matched to adapter items by the same index.
            for (int i = 0; i < mAdapter.getCheckStates().size(); i++) {
                if (mAdapter.getCheckStates().get(i)) {
                    tempList.add(mAdapter.getItem(i));
                    // A checked position 0 ends the scan, so only item 0 is returned. For example,
                    // states [true, true, false] give [item0], while [false, true, true] give
                    // [item1, item2].
                    if (i == 0)
                        break;
                }
            }
            // With no box checked, the listener receives an empty list.
            onOkClickListener.onClick(tempList);
        }
        dismiss();
    }

    @Override
    public int getHeight() {
        // No height change; this defers to the base dialog.
        return super.getHeight();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_multiple_dialog;
    }

    public interface OnOkClickListener {
        void onClick(ArrayList<KeyValueBean> items);
    }
}
