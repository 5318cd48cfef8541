/*
 * A BaseLazyListFragment that supplies layout id 0, no list view and an empty initData, so it
 * loads no data of its own.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import android.widget.ListView;

import cn.jalmerel.policyexpress.base.BaseLazyListFragment;

/**
 * 标签关注
 */
public class FollowLabelFragment extends BaseLazyListFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ListView getListView() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
