/*
 * Shows the user's followed items as a pull-to-refresh list and opens a declaration detail screen
 * for a tapped row. initViews builds the MVCSwipeRefreshHelper around the swipe layout, and
 * initData then gives it a PolicyHistoryDataSource and a FollowAdapter and starts the first load,
 * so initViews has to run before initData. Taps are gated on login: a logged-out user only gets a
 * dialog that leads to LoginActivity.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.mine.FollowAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;
import cn.jalmerel.policyexpress.model.source.PolicyHistoryDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

public class FollowProjectFragment extends BaseFragment{

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in initViews from swipeLayout; initData dereferences it, so it stays null until
     * initViews has run.
     */
    private MVCSwipeRefreshHelper mvcHelper;
    private FollowAdapter adapter;
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }
    @Override
    protected void initData() {
        PolicyHistoryDataSource dataSource = new PolicyHistoryDataSource(getActivity(),
                "https://api.example:19082/user-behavior/attention/app/getMyAttentionList");
        // Type 5 selects which records the source loads; HistoryActivity sends records of that
        // same type to DeclareDetailActivity, the screen opened here on a tap.
        dataSource.setType(5);
        mvcHelper.setDataSource(dataSource);
        adapter = new FollowAdapter(getContext());
        mvcHelper.setAdapter(adapter);
        // The source and adapter are both set before this first refresh, so the load has something
        // to read from and something to fill.
        mvcHelper.refresh();

        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter currentAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                adapter.isEmpty();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        mvcHelper = new MVCSwipeRefreshHelper(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A logged-out user gets only the dialog, whose confirm button opens
                // LoginActivity; no detail screen starts.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            getActivity(), new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });
                } else {
                    // The size check keeps position inside the loaded list: with 3 rows loaded, a
                    // tap reported at position 3 fails 3 > 3 and opens nothing.
                    if (null != adapter && adapter.getData() != null && adapter.getData().size() > position) {
                        // The row's info id travels under DeclareDetailActivity's simple class
                        // name as the extra key, and the screen starts with request code 18.
                        startActivityForResult(new Intent(getContext(), DeclareDetailActivity.class)
                                .putExtra(DeclareDetailActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);
                        clickedPosition = position;
                    }
                }
            }
        });
    }
}
