/*
 * Shows the user's coupons in a pull-to-refresh list. initView wraps the swipe layout in an
 * MVCSwipeRefreshHelper, and initData gives the helper its data source and adapter and starts the
 * first load.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.mine.CouponListAdapter;
import cn.jalmerel.policyexpress.model.source.CouponDataSource;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * The user's coupons, a pull-to-refresh list over CouponDataSource.
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private MVCSwipeRefreshHelper mvcHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here because initData calls it without a null check.
        mvcHelper = new MVCSwipeRefreshHelper(swipeLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        mvcHelper.setDataSource(new CouponDataSource(this));
        mvcHelper.setAdapter(new CouponListAdapter(this));
        // Starts the first load without waiting for a pull gesture.
        mvcHelper.refresh();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
