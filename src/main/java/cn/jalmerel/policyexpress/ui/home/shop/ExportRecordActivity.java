/*
 * Shows the export record list. initView finds the title bar and refresh layout by id, with no
 * bound fields, and creates the refresh helper. initData gives that helper a DataRecordDataSource
 * and a DataRecordAdapter and then starts the first load. Because initData dereferences the
 * helper, initView must run first.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.DataRecordAdapter;
import cn.jalmerel.policyexpress.model.source.DataRecordDataSource;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class ExportRecordActivity extends BaseActivity {

    private MVCSwipeRefreshHelper swipeRefreshHelper;
    private DataRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_record;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("导出记录");
        // The back button only closes the screen.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        swipeRefreshHelper.setDataSource(new DataRecordDataSource(this));
        adapter = new DataRecordAdapter(this);
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.refresh();
    }

}
