/*
 * Shows a paged, pull-to-refresh list of policies for the channel id passed in the launching
 * intent, narrowed by a keyword, a city tab and ministry and time tabs. initData builds a
 * PolicyDataSource and a PolicyAdapter and hands both to the MVCSwipeRefreshHelper that initView
 * creates, then starts the first load; initData uses that helper without a null check, so initView
 * must run first. Every filter change, the search button and an EventBus command of 15 all go
 * through search(), which writes the keyword into the data source and adapter, clears the list and
 * reloads. The data source's count callback fills the result bar and pageCount, which the
 * adapter's position callback reads to show the current page. Opening a row starts the detail
 * screen with request code 18, and a successful return marks that row read.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.PopThreeListView;
import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists policies for one channel, filtered by keyword, city, ministry and time, with paged
 * pull-to-refresh loading.
 */
public class ChannelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.rl_search_tip_bar)
    View rlSearchTipBar;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.pop_tab_view)
    ExpandPopTabView popTabView;
    /**
     * Holds every filter (channel or policy type, city, ministry, time, keyword) and serves the
     * paged results; it stays null until initData runs, which is why search() and the city
     * callback check it.
     */
    private PolicyDataSource dataSource;
    private PolicyAdapter adapter;
    /**
     * Number of pages for the latest result count; the count callback sets it and the position
     * callback reads it. It is 0 until a count arrives.
     */
    private int pageCount;
    private MVCSwipeRefreshHelper refreshHelper;
    /**
     * Row opened in the detail screen, kept so onActivityResult can mark that same row read.
     */
    private int clickedPosition;

    /**
     * 收到刷新消息时, 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer command) {
        // Only command 15 is acted on, by re-running the search with the current filters; any
        // other Integer posted on the default bus is ignored.
        switch (command) {
            case 15:
                search();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, the default bus keeps a
        // reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData calls setOnStateChangeListener, setAdapter and setDataSource on this helper
        // without checking for null, so it has to exist before initData runs.
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user who is not logged in gets a dialog whose confirm button opens
                // LoginActivity, and the detail screen is not opened.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", ChannelActivity.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(ChannelActivity.this, LoginActivity.class));
                        }
                    });
                    return;
                }

                // Skips clicks that point past the current data, for example position 5 right
                // after search() has reset the list to empty.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    // The policy id goes under the detail class's simple name as the extra key;
                    // request code 18 is matched again in onActivityResult.
                    startActivityForResult(new Intent(ChannelActivity.this, PolicyDetailsActivity.class)
                            .putExtra(PolicyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                    clickedPosition = position;
                }
            }
        });

        initBackButton();

        // Looks up the city id stored in the application to choose the starting label of the city
        // tab.
        KeyValueBean city = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        // Uses city.getParentValue() as the tab text unless the city is missing or city.getKey() is "0", in which
        // case the tab shows "全国".
        if (city != null && !city.getKey().equals("0")) {
            showCityPopTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), city.getParentValue());
        } else {
            showCityPopTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), "全国");
        }


        // The first argument picks which data source setter addItem writes the choice into, 1 for
        // ministries and 3 for time; both tabs start on the entry whose value is "全部".
        addItem(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        addItem(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 18 counts; the size check is repeated because the
        // list may have been reloaded while the detail screen was open.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > clickedPosition) {
                adapter.getData().get(clickedPosition).setIsRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds a three-level picker built from the given lists plus the district groups, under the
     * label tabText; picking an entry replaces the data source's city ids with the chosen cityId
     * and re-runs the search.
     */
    protected void showCityPopTab(ExpandPopTabView mExpandableLv, List<KeyValueBean> city, List<ArrayList<KeyValueBean>> area, String tabText) {
        final PopThreeListView threeListView = new PopThreeListView(this);
        threeListView.setCallBackAndData(mExpandableLv, city, area, CityManager.getInstance().getDistrictGroups(), new PopThreeListView.OnSelectListener() {
            @Override
            public void getValue(String provinceText, String cityText, String disText, String cityId) {
                if (dataSource != null) {
                    dataSource.setCityIds(cityId);
                    search();
                }
            }
        });
        mExpandableLv.addItemToExpandTab(tabText, threeListView);
    }

    /**
     * Adds a single-list tab. The chosen entry's value string goes to the setter picked by type: 1
     * sets ministry ids, 2 sets policy types, and 3 sets the time type id. Any other type only
     * re-runs the search.
     */
    public void addItem(final int type, ExpandPopTabView mExpandableLv, List<KeyValueBean> list, String valueId, String tabText) {
        final PopOneListView mOneListView = new PopOneListView(this);
        mOneListView.setDefaultSelectByValue(valueId);
        mOneListView.setCallBackAndData(list, mExpandableLv, new PopOneListView.OnSelectListener() {

            @Override
            public void getValue(String valueStr, String resultStr) {
                if (1 == type) {
                    dataSource.setMinistryIds(valueStr);
                } else if (2 == type) {
                    dataSource.setPolicyTypes(valueStr);
                } else if (3 == type) {
                    // The value is parsed as an int, so every value in a type-3 list must be
                    // numeric, or parseInt throws NumberFormatException.
                    dataSource.setTimeTypeId(Integer.parseInt(valueStr));
                }
                search();
            }
        });
        mExpandableLv.addItemToExpandTab(tabText, mOneListView);
    }

    /**
     * Reloads the results with the current filters. A call made before initData has created the
     * data source and adapter does nothing.
     */
    private void search() {
        if (dataSource == null || adapter == null) {
            return;
        }

        String keyword = etSearchKeyword.getText().toString();
        dataSource.setKeyword(keyword);
        adapter.setKeyWord(keyword);
        // Empties the displayed rows before reloading, so rows from the previous query don't stay
        // on screen while the new ones load.
        adapter.notifyDataChanged(new ArrayList<PolicyBean>(), true);

        if (refreshHelper != null) {
            // Attaches the data source only when the helper has none yet; refresh() then restarts
            // loading through the helper.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }

        // Posted to the list's queue so the jump to the top runs after the list has taken in the
        // cleared data, not during the current pass.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    private void initBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelActivity.this.finish();
            }
        });
    }

    /**
     * ChannelActivity_ViewBinding wires this to tv_do_search and forwards its debounced clicks
     * here.
     */
    @OnClick({R.id.tv_do_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_do_search:
                search();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initData() {
        super.initData();

        // The title and channel id arrive as extras keyed by this class's simple name and
        // canonical name; a missing channel id becomes 0.
        String title = getIntent().getStringExtra(ChannelActivity.class.getSimpleName());
        int channelId = getIntent().getIntExtra(ChannelActivity.class.getCanonicalName(), 0);
        tvTitle.setText(title);

        dataSource = new PolicyDataSource(this);
        // Channel ids 15 and 16 are sent as policy types instead of channel ids. Every other id,
        // including the default 0, filters by channel.
        if (15 == channelId || 16 == channelId) {
            dataSource.setPolicyTypes(channelId + "");
        } else {
            dataSource.setChannelIds(channelId + "");
        }
        // Starts filtered to the city stored in the application, which matches the city tab's
        // starting label.
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));

        adapter = new PolicyAdapter(this);
        adapter.setOnPositionListener(new PositionCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (tvPageSize != null && dataSource != null) {
                    // Works out the page from the row position. For example, position 25 with a
                    // page size of 10 gives 25/10+1 = page 3, shown against the last computed
                    // pageCount.
                    tvPageSize.setText("第" + (position / dataSource.getPageSize() + 1) + "/" + pageCount + "页");
                }
            }
        });
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int size) {
                // The result bar is shown only for a positive count with its views bound;
                // otherwise it is hidden whenever the bar exists.
                if (size > 0 & rlSearchTipBar != null & tvResultCount != null && tvPageSize != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);

                    // Counts of 5000 or more are shown as "5000+", but the page count below still
                    // uses the exact size.
                    if (size >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + 5000 + "+" + "</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + size + "</font>条数据"));
                    }

                    // Rounds up to whole pages: 23 results with a page size of 10 gives ceil(2.3)
                    // = 3.
                    pageCount = (int) Math.ceil(size / (dataSource.getPageSize() * 1.0));

                } else if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefresh() {
                // Hides the bar while a reload is under way, so the previous query's count is not
                // shown next to new results.
                if (rlSearchTipBar != null)
                    rlSearchTipBar.setVisibility(View.GONE);

            }
        });

        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                // Closes the soft keyboard when loading starts, for example after the user types a
                // keyword and taps search.
                if (etSearchKeyword != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // Once each refresh has finished, updating the list footer is handed to the base
                // activity, using the helper's state.
                changeListFootViewByUserState(refreshHelper);
            }
        });

        // The adapter and data source must both be set before refresh(); this first refresh loads
        // the initial results, and later search() calls reuse the same helper.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
    }
}
