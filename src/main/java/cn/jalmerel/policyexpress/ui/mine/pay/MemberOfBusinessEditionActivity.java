/*
 * Shows the company-edition member list in a pull-to-refresh ListView, fed by MemberListDatasource
 * through an MVCSwipeRefreshHelper, and lets the user open a member's details or add a new member.
 * initView binds the views and builds the helper. initData attaches the datasource and adapter and
 * starts the first refresh. Each finished refresh can enable the add button and updates the
 * remaining-seats prompt. An Integer event of 30 on the EventBus triggers another refresh, so the
 * subscription made in onCreate is removed again in onDestroy. The member limit is the user's
 * pricingPackageType, which is used both for the prompt and for the add check.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.mine.MemberListAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.MemberPageContent;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.source.MemberListDatasource;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业版会员列表界面
 */
public class MemberOfBusinessEditionActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private MVCSwipeRefreshHelper refreshHelper;
    private MemberListAdapter adapter;
    private TextView secondTitle;
    private String flag;
    private MemberListDatasource datasource;
    private TextView promptView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_of_business_edition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getStringExtra("flag");
        EventBus.getDefault().register(this);
        // initTitleBar also runs from initView; this second call disables the add button again
        // until a later refresh end re-enables it.
        initTitleBar();
        // setupItemClick uses listView, so it relies on bindViews having already run through
        // initView.
        setupItemClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer msg) {
        // Only the value 30 is acted on, and only once the helper exists; if the helper has lost
        // its datasource, it is put back before refreshing.
        if (msg == 30 && refreshHelper != null) {
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(datasource);
            }
            refreshHelper.refresh();
        }
    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (adapter == null || adapter.getData() == null) return;
                //position 0是列表头部的分隔视图, 1是本人
                if (position >= 2 && position <= adapter.getData().size()) {
                    //会员信息
                    Intent intent;
                    intent = new Intent(getApplicationContext(), AddMemberActivity.class);
                    List<MemberPageContent> data = adapter
                            .getData();
                    intent.putExtra("name", data.get(position - 1).getName());
                    intent.putExtra("phone", adapter.getData().get(position - 1).getTel());
                    // memberId and companyMemberId both carry the same id, turned into a string by
                    // concatenation.
                    intent.putExtra("memberId", adapter.getData().get(position - 1).getId() + "");
                    intent.putExtra("companyMemberId", adapter.getData().get(position - 1)
                            .getId() + "");
                    startActivity(intent);
                }
                // Tapping one's own row only shows a toast, and the header row at position 0 does
                // nothing.
                if (position == 1) {
                    showToast("不能修改本人数据");
                }
            }
        });
    }

    private void bindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        listView = (ListView) findViewById(R.id.listview);
        promptView = (TextView) findViewById(R.id.tv_member_prompt);
        // A 1dp blank header gives the list its top divider and shifts every item's click position
        // up by one.
        View header = new View(getApplicationContext());
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getApplicationContext(), 1.0F)));
        listView.addHeaderView(header);
        refreshHelper = new MVCSwipeRefreshHelper<List<MemberPageContent>>(swipeRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            // Releases the refresh helper and ends the EventBus subscription made in onCreate.
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        bindViews();
        initTitleBar();
    }

    @Override
    protected void initData() {
        // The helper needs both a datasource and an adapter before refresh() loads the first page.
        datasource = new MemberListDatasource(this);
        refreshHelper.setDataSource(datasource);
        adapter = new MemberListAdapter(getApplicationContext());
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter mAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter mAdapter, Object mData) {
                //有数据后才允许新增
                if (!mAdapter.isEmpty()) {
                    // Once it is enabled here, this listener never disables the button again.
                    secondTitle.setEnabled(true);
                }
                //设置提示
                UserInfoContent userInfo = PbApplication.instance.getUserInfo();
                int pricingPackageType = userInfo.getPricingPackageType();
                if (adapter != null && adapter.getCount() <= pricingPackageType) {
                    int num = pricingPackageType - adapter.getCount();
                    promptView.setText("您可以添加（" + num + "）个会员，添加成功后可使用短信快捷登陆或使用一键登录");
                }

            }
        });
    }


    /**
     * Sets up the title, the back button and the add button, which starts disabled until a refresh
     * returns data.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("成员列表");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        secondTitle = (TextView) findViewById(R.id.tv_second_title);
        secondTitle.setEnabled(false);
        secondTitle.setVisibility(View.VISIBLE);
        secondTitle.setText("新增");
        secondTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoContent userInfo = PbApplication.instance.getUserInfo();
                if (userInfo != null) {
                    int pricingPackageType = userInfo.getPricingPackageType();
                    // When user info is present, a count at or above the limit (e.g. 5 of 5) shows
                    // a dialog instead of opening the add screen; without user info the check is
                    // skipped.
                    if (adapter != null && adapter.getCount() >= pricingPackageType) {
                        DialogUtils.getInstance().showConfirmDialog("您当前购买的是" + pricingPackageType + "人版企业会员，添加成员数量已达上限", MemberOfBusinessEditionActivity.this);
                        return;
                    }
                }

                Intent intent = new Intent(getApplicationContext(), AddMemberActivity.class);
                // Here flag is passed as the int 1, unlike the string extras used when editing an
                // existing member.
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });

    }
}
