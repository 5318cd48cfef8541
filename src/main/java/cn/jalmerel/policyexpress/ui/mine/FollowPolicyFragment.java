/*
 * Builds a pull-to-refresh list over a PolicyHistoryDataSource, shown through FollowPolicyAdapter.
 * initViews creates the helper and the row-click handler, and initData, which needs that helper,
 * attaches the source and adapter and loads. A row tap asks a logged-out user to log in; otherwise
 * it opens that policy's detail screen for a result.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.mine.FollowPolicyAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;
import cn.jalmerel.policyexpress.model.source.PolicyHistoryDataSource;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * Lists the user's followed policies (type 2) and opens each one in PolicyDetailsActivity, the
 * way FollowProjectFragment lists followed declarations.
 */
public class FollowPolicyFragment extends BaseFragment {

    /**
     * Built in initViews; initData uses it without a null check, so initViews must run first.
     */
    private MVCSwipeRefreshHelper mvcHelper;
    /**
     * Held so the click handler can read the loaded rows by position.
     */
    private FollowPolicyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    protected void initData() {
        PolicyHistoryDataSource dataSource = new PolicyHistoryDataSource(getActivity(),
                "https://api.example:19082/user-behavior/attention/app/getMyAttentionList");
        dataSource.setType(2);
        mvcHelper.setDataSource(dataSource);
        adapter = new FollowPolicyAdapter(getContext());
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mvcHelper = new MVCSwipeRefreshHelper((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout));
        ((ListView) rootView.findViewById(R.id.list_view)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A logged-out user gets a dialog whose confirm button opens LoginActivity, and no
                // detail screen starts.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            getActivity(), new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });
                } else if (null != adapter && adapter.getData() != null && adapter.getData().size() > position) {
                    // Runs only when the position is inside the loaded data (e.g. a tap at
                    // position 5 with 5 rows is skipped). It passes the followed item's id under
                    // PolicyDetailsActivity's simple name, and 18 is the request code any result
                    // returns with.
                    startActivityForResult(new Intent(getContext(), PolicyDetailsActivity.class)
                            .putExtra(PolicyDetailsActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);
                }
            }
        });
    }
}
