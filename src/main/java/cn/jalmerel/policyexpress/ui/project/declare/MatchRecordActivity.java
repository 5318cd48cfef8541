/*
 * Lists past match records with pull-to-refresh: MVCSwipeRefreshHelper loads them from
 * DataExportDataSource into DataExportAdapter. Tapping a row opens MatchResultActivity for that
 * record's id. initData uses refreshHelper, which initView creates, so initView has to run first.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.DataExportAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ExportBean;
import cn.jalmerel.policyexpress.model.source.DataExportDataSource;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class MatchRecordActivity extends BaseActivity {

    private MVCSwipeRefreshHelper refreshHelper;
    private DataExportAdapter adapter;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The back button is looked up by id here instead of being bound with annotations.
     */
    private void initBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshHelper.setDataSource(new DataExportDataSource(this));
        adapter = new DataExportAdapter(this);
        refreshHelper.setAdapter(adapter);
        // Starts the first load at once; later loads come from swipe gestures handled by the
        // helper.
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initBackButton();

        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Guards against taps that come before any data has loaded or that fall beyond the
                // end of the loaded rows.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    // The id goes under MatchResultActivity's simple class name. That activity
                    // reads it as an int and falls back to 0 when it is absent.
                    startActivity(new Intent(MatchRecordActivity.this, MatchResultActivity.class).putExtra(MatchResultActivity.class.getSimpleName(), ((ExportBean) adapter.getData().get(position)).getId()));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_record;
    }
}
