/*
 * Shows the user's subscriptions of type 2 in a pull-to-refresh list. An MVCSwipeRefreshHelper
 * loads them from a SubscribeDataSource into a ProjectMatchAdapter and drives the loading and
 * empty views. onCreate registers on the EventBus, initViews builds the helper, and initData
 * configures the source, attaches it with the adapter and starts the first load. Integer bus
 * events reload at once while resumed or set needsRefresh for onResume or the rb_subscribe event
 * to act on. When a load ends, the subscribe badge on MainActivity is updated and a login or
 * subscribe prompt may replace the list.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.project.ProjectMatchAdapter;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.model.source.SubscribeDataSource;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectLoadViewFactory;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeProjectFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Null until initViews runs; its source and adapter are attached in initData.
     */
    private MVCSwipeRefreshHelper refreshHelper;
    private SubscribeDataSource dataSource;
    private ProjectMatchAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Remembers a reload requested while the fragment was not resumed; only onEndRefresh clears
     * it.
     */
    private boolean needsRefresh = false;

    /**
     * Delivered on the main thread since the adapter and list view are touched. Events 15, 20 and
     * 22 share one rule: reload if resumed, else defer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 15) {
            if (isResumed()) {
                reloadData();
            } else {
                needsRefresh = true;
            }
        } else if (event == 20) {
            if (isResumed()) {
                reloadData();
            } else {
                needsRefresh = true;
            }
        } else if (event == 22) {
            if (isResumed()) {
                reloadData();
            } else {
                needsRefresh = true;
            }
        } else if (event == R.id.rb_subscribe) {
            if (needsRefresh) {
                reloadData();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a reload deferred while the fragment was hidden.
        refreshIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Unregistered in onDestroy, so paused fragments still receive events and record them in
        // needsRefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The static load-view factory is set before the helper is built below.
        MVCHelper.setLoadViewFractory(new ProjectLoadViewFactory());
        refreshHelper = new MVCSwipeRefreshHelper<List<SubscribeBean>>(swipeLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores clicks that come before initData or point past the loaded rows.
                if (adapter != null && adapter.getData() != null) {
                    if (adapter.getData().size() > i) {
                        // Sends the position under SubscribeProjectListActivity's simple name with
                        // DATA_TYPE 2; request code 20 is checked in onActivityResult.
                        startActivityForResult(new Intent(getActivity(), SubscribeProjectListActivity.class).putExtra(SubscribeProjectListActivity.class.getSimpleName(), i).putExtra("DATA_TYPE", 2), 20);
                    }
                }
            }
        });

    }

    private void reloadData() {
        // Until initData has run there is nothing to load, so the call returns.
        if (dataSource == null || adapter == null) {
            return;
        }
        // A running load is not interrupted or duplicated.
        if (refreshHelper != null && refreshHelper.isLoading()) {
            return;
        }
        // Clears the rows so old data is not visible during the reload.
        adapter.notifyDataChanged(new ArrayList<SubscribeBean>(), true);
        // Restores the source if the helper has lost it, as onActivityResult also does.
        if (refreshHelper.getDataSource() == null) {
            refreshHelper.setDataSource(dataSource);
        }
        refreshHelper.refresh();
        // Posted so the list scrolls to the top after it has processed the cleared data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected void initData() {
        dataSource = new SubscribeDataSource(getActivity());
        // Type 2 is set before the source reaches the helper, so the first load already uses it.
        dataSource.setSubscribeType(2);
        refreshHelper.setDataSource(dataSource);
        adapter = new ProjectMatchAdapter(getActivity());
        refreshHelper.setAdapter(adapter);
        // Needs the source and adapter attached above before it starts loading.
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

                // Runs after every load so the badge follows the adapter's current rows.
                updateBadge();

                Drawable drawable = getResources().getDrawable(R.drawable.bg_red_button_selector_corner_small);

                // Checked first, so a signed-out user always gets the login prompt.
                if (!PbApplication.instance.isUserLogined()) {
                    refreshHelper.getLoadView().showEmpty(R.drawable.icon_subscribe_blank, "暂未登录", "每天更新实时信息提醒您", "立即登录", drawable, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                } else if (adapter != null && adapter.isEmpty()) {
                    // For a signed-in user with no rows, the button opens SubscribeAddActivity at
                    // tab position 1.
                    refreshHelper.getLoadView().showEmpty(R.drawable.icon_subscribe_blank, "暂无数据", "每天更新实时信息提醒您", "立即订阅", drawable, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), SubscribeAddActivity.class).putExtra("TAB_LAYOUT_POSITION", 1));
                        }
                    });
                }
                // Any finished load satisfies a pending reload.
                needsRefresh = false;
            }
        });
    }


    /**
     * Stops summing at the first positive running total, because only "any new messages" matters;
     * counts 0, 2, 7 stop at the second item with a total of 2.
     */
    private void updateBadge() {
        int countAll = 0;

        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    countAll += adapter.getData().get(i).getNewmessagecount();
                    if (countAll > 0) {
                        break;
                    }
                }
            }
        }
        if (countAll > 0) {
            // 有新数据
            showNewMsgBadge(true);

        } else {
            // 无新数据
            showNewMsgBadge(false);
        }
    }

    /**
     * Fetches the activity each time and bails out if it is gone or finishing.
     */
    private void showNewMsgBadge(Boolean isShow) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        if (isShow) {
            // -1 is passed when there are new messages, 0 when there are none.
            mainActivity.subscribeNewMsgDot.setBadgeNumber(-1);
        } else {
            mainActivity.subscribeNewMsgDot.setBadgeNumber(0);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            // Null if the fragment's views were never initialised.
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used when opening the list activity; the result code is ignored.
        if (requestCode == 20) {
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                // Refreshes without clearing rows, checking for a running load or scrolling to the
                // top, unlike reloadData.
                refreshHelper.refresh();
            }

        }
    }

    /**
     * Public so other code can trigger a pending reload; a no-op when nothing is flagged.
     */
    public void refreshIfNeeded() {
        if (needsRefresh) {
            reloadData();
        }
    }
}
