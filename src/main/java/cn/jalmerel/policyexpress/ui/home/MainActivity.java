/*
 * Hosts five tab fragments in one container and switches between them by the RadioGroup's checked
 * button. Each fragment is built when first needed and added under the tag "tab" plus its index.
 * After that it is only hidden or shown, so it keeps its state. selectTab turns an index into a
 * checked button, the listener turns that back into showTab, and showTab runs the transaction.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.ui.mine.MineFragment;
import cn.jalmerel.policyexpress.ui.policy.PolicyFragment;
import cn.jalmerel.policyexpress.ui.project.ProjectFragment;
import cn.jalmerel.policyexpress.ui.subscribe.SubscribeFragment;

/**
 * The main screen: the Home, Policy, Project, Subscribe and Mine tabs. The int extra keyed by
 * this class's simple name selects a tab: 1 Policy, 2 Project, 3 Subscribe.
 */
public class MainActivity extends BaseActivity {
    /**
     * The index in this array is the tab index used throughout: 0 Home, 1 Policy, 2 Project, 3
     * Subscribe, 4 Mine, matching createTab.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_policy, R.id.rb_project, R.id.rb_subscribe, R.id.rb_mine};

    /**
     * The Subscribe tab's new-message mark.
     */
    public Badge subscribeNewMsgDot;

    /**
     * Uses the same indexes as TAB_IDS; a slot stays null until its fragment is restored or built.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private RadioGroup tabGroup;
    private int currentTab = -1;
    private String policyKeyword;

    /**
     * -1 shows a dot, 0 hides it, a positive number is shown as it is.
     */
    public static class Badge {
        private final TextView view;

        Badge(TextView view) {
            this.view = view;
        }

        /**
         * For example, 5 shows "5"; -1 leaves the view visible with empty text, a plain dot; 0
         * hides it.
         */
        public void setBadgeNumber(int number) {
            view.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
            view.setText(number > 0 ? String.valueOf(number) : "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // the cities and filter options that the tabs' pickers and filters read
        CityManager.getInstance().loadCityData();
        CategoryManager.getInstance().refresh();
        subscribeNewMsgDot = new Badge((TextView) findViewById(R.id.tv_subscribe_dot));
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to its index; an id not in TAB_IDS changes no tab.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
                // Posts the raw button id on the default EventBus after the tab has switched.
                EventBus.getDefault().post(checkedId);
            }
        });
        // tabs restored with the activity's saved state are taken back hidden, not added again
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Tags must stay "tab" plus the index, the form used by showTab and the Subscribe
            // preload, or restored fragments are missed and added twice.
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tabs[i] != null) {
                restored.hide(tabs[i]);
            }
        }
        restored.commitNowAllowingStateLoss();
        // A missing extra gives 0, the Home tab.
        selectTab(getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0));
        // the Subscribe tab's pages set its dot, so they load before the tab is first shown
        if (tabs[3] == null) {
            tabs[3] = createTab(3);
            // Added hidden, so it loads without becoming the shown tab or changing currentTab.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_container, tabs[3], "tab3").hide(tabs[3]).commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = intent.getIntExtra(MainActivity.class.getSimpleName(), 0);
        selectTab(tab);
        // A non-null view means the Policy tab was already built, so the keyword can be pushed
        // now.
        if (tab == 1 && tabs[1] != null && tabs[1].getView() != null) {
            ((PolicyFragment) tabs[1]).setKeyword(policyKeyword);
        }
    }

    private void selectTab(int index) {
        // Out-of-range values fall back to Home; for example, 7 or -2 becomes 0.
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        // RadioGroup.check does nothing for the id already checked, so the listener would not
        // fire; showTab is called directly instead.
        if (tabGroup.getCheckedRadioButtonId() == TAB_IDS[index]) {
            showTab(index);
        } else {
            tabGroup.check(TAB_IDS[index]);
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        // The Policy and Project popups are closed before their tab is hidden, so none stays over
        // the next tab.
        if (currentTab == 1) {
            ((PolicyFragment) tabs[1]).dismissPopups();
        } else if (currentTab == 2) {
            ((ProjectFragment) tabs[2]).dismissPopups();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_main_container, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        // The synchronous commit means tabs[index] is added when this returns, which setChannel
        // depends on.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new PolicyFragment();
            case 2:
                return new ProjectFragment();
            case 3:
                return new SubscribeFragment();
            case 4:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    public String getPolicyKeyword() {
        return policyKeyword;
    }

    public void setPolicyKeyword(String keyword) {
        policyKeyword = keyword;
    }

    /**
     * Opens the Home tab on the channel with this id.
     */
    public void setChannel(String channelId) {
        // selectTab commits at once, so tabs[0] holds a HomeFragment by the next line.
        selectTab(0);
        ((HomeFragment) tabs[0]).selectChannel(channelId);
    }
}
