/*
 * Hosts the subscription screen as a two-page ViewPager driven by an XTabLayout, with a
 * SubscribePolicyFragment and a SubscribeProjectFragment. Selecting a tab asks that tab's fragment
 * to refresh if needed. The add button sends a logged-out user to login, and otherwise opens
 * SubscribeAddActivity with the current tab index. The adapter writes back whichever fragment
 * instance the pager actually uses, so the tab listener reaches the live page.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

/**
 * 订阅界面
 */

public class SubscribeFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The order fixes page positions, 0 for the policy page and 1 for the project page, which
     * getItem, instantiateItem and the tab listener all assume.
     */
    private static final String[] TAB_TITLES = new String[]{"政策信息", "项目申报"};

    private SubscribePolicyFragment policyFragment;
    private SubscribeProjectFragment projectFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // New instances are made on each initViews, but the adapter may replace them with ones the
        // child FragmentManager already holds.
        policyFragment = new SubscribePolicyFragment();
        projectFragment = new SubscribeProjectFragment();
        SubscribePagerAdapter adapter = new SubscribePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 refreshes the policy fragment and any other position the project
                // fragment; the null checks skip the refresh when the field is unset.
                if (tab != null) {
                    if (tab.getPosition() == 0) {
                        if (null != policyFragment) {
                            policyFragment.refreshIfNeeded();
                        }
                    } else {
                        if (null != projectFragment) {
                            projectFragment.refreshIfNeeded();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void bindButterKnife(View view) {
        super.bindButterKnife(view);
    }

    @OnClick(R.id.tv_project_add)
    public void onViewClicked(View v) {
        if (!PbApplication.instance.isUserLogined()){    // 如果未登陆
            openActivity(LoginActivity.class);
        }else {
            // The pager index goes out as TAB_LAYOUT_POSITION, 0 from the policy tab and 1 from
            // the project tab.
            startActivity(new Intent(getContext(), SubscribeAddActivity.class).putExtra("TAB_LAYOUT_POSITION",viewPager.getCurrentItem()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class SubscribePagerAdapter extends FragmentPagerAdapter {

        SubscribePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return policyFragment;
            } else {
                return projectFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already attached for this position instead of
            // calling getItem, so the fields are reassigned to whatever instance it returns.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                policyFragment = (SubscribePolicyFragment) item;
            } else {
                projectFragment = (SubscribeProjectFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two titles.
            return TAB_TITLES[position % TAB_TITLES.length];
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

}
