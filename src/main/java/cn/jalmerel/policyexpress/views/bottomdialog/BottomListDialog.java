package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.StringUtils;

/**
 * Bottom dialog listing strings as tappable rows. setTitle, setDataList and setItemClickListener
 * must be called before the view is bound, because bindView reads them once to build the rows and
 * title. Each row carries its index as a tag; a tap reports that index to the listener and closes
 * the dialog. Lists longer than five rows get a fixed height.
 */
public class BottomListDialog extends BaseBottomDialog implements View.OnClickListener {

    private String title;
    private String[] dataList;
    private LinearLayout contentBox;
    private OnItemClickListener itemClickListener;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void bindView(View v) {
        contentBox = (LinearLayout) v.findViewById(R.id.ll_list_container);
        // contentBox must be found before initView runs, since rows are added into it.
        initView();

        final TextView tvPopTitle = (TextView) v.findViewById(R.id.tv_pop_title);
        if (!StringUtils.isEmpty(title))
            tvPopTitle.setText(title);

    }

    /**
     * A null or empty dataList leaves the container with no rows.
     */
    private void initView() {
        if (null != dataList && dataList.length > 0) {
            for (int i = 0; i < dataList.length; i ++) {
                // The row is inflated against contentBox without attaching, so the item layout's
                // params apply, then added explicitly below.
                TextView mTextView = (TextView) LayoutInflater.from(PbApplication.instance).inflate(R.layout.bottom_list_dialog_item, contentBox, false);
                mTextView.setText(dataList[i]);
                // The index is stored boxed as an Integer and unboxed by onClick.
                mTextView.setTag(i);
                mTextView.setOnClickListener(this);
                contentBox.addView(mTextView);
            }
        }

    }

    public void setDataList(String[] dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing and the dialog stays open.
        if (null == itemClickListener)
            return;
        itemClickListener.onItemClick((Integer) view.getTag());
        dismiss();
    }

    @Override
    public int getHeight() {
        // For example, 6 items give a 320dp height, while 5 or fewer use the base class height.
        if (null != dataList && dataList.length > 5)
            return DensityUtil.dip2px(PbApplication.instance, 320);
        else
            return super.getHeight();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_list_dialog;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
