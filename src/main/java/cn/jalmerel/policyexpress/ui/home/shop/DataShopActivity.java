/*
 * Lists goods in a two-column grid with pull-to-refresh and keyword search. initView creates the
 * MVCSwipeRefreshHelper. initData then connects a GoodsDataSource and a DataShopAdapter to that
 * helper and triggers the first load, and it dereferences the helper, so initView must run first.
 * search later changes the keyword on the same data source and reloads through the helper, so
 * results flow from source to helper to adapter.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.DataShopAdapter;
import cn.jalmerel.policyexpress.model.source.GoodsDataSource;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StatusBarUtil;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class DataShopActivity extends BaseActivity {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_data_keyword)
    EditText etDataKeyword;
    /**
     * Created in initView. Both initData and search assume it already exists.
     */
    MVCSwipeRefreshHelper swipeRefreshHelper;
    private GoodsDataSource dataSource;
    private DataShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_shop;
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the accent color, with 0 passed as the alpha argument.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
    }

    @OnClick({R.id.iv_custom, R.id.btn_back, R.id.tv_data_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_custom:
                // The custom condition screen is opened through the base class's
                // openActivityIfLogin.
                openActivityIfLogin(CustomConditionActivity.class);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_data_search:
                search();
                break;
        }
    }

    private void search() {
        // Search does nothing until initData has created the data source and adapter.
        if (dataSource == null || adapter == null) return;
        String keyword = etDataKeyword.getText().toString();
        dataSource.setKeyword(keyword);
        // Clearing the adapter with the refresh flag set removes the old results at once, so items
        // for the previous keyword are not shown while the new request runs.
        adapter.notifyDataChanged(new ArrayList<>(), true);
        if (swipeRefreshHelper == null) return;
        // Re-attaches the source if the helper holds none, so that the refresh below has something
        // to load.
        if (swipeRefreshHelper.getDataSource() == null) {
            swipeRefreshHelper.setDataSource(dataSource);
        }
        swipeRefreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        dataSource = new GoodsDataSource(this);
        swipeRefreshHelper.setDataSource(dataSource);
        adapter = new DataShopAdapter(this);
        swipeRefreshHelper.setAdapter(adapter);
        // The state listener only logs the start and end of each refresh.
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<Object>() {
            @Override
            public void onStartRefresh(IDataAdapter<Object> adapter) {
                LogUtils.e("onStartRefresh");
            }

            @Override
            public void onEndRefresh(IDataAdapter<Object> adapter, Object result) {
                LogUtils.e("onEndRefresh");
            }
        });
        // The first load starts as soon as the source and adapter are attached.
        swipeRefreshHelper.refresh();
    }
}
