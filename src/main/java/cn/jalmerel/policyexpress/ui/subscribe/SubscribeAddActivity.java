/*
 * Hosts the add-subscription screen, a two-page view pager with a policy-information tab and a
 * project-declaration tab, each backed by one fragment. initView reads the subscription bean and
 * the starting tab index from the launching intent and sets the title. It then attaches the pager
 * adapter and tab layout and jumps to the requested tab. getProjectMatchBean exposes the bean
 * taken from the intent, and the back button closes the screen.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class SubscribeAddActivity extends BaseActivity {
    /**
     * Page titles in tab order; the array length also fixes the page count at two.
     */
    private static final String[] TITLES = {"政策信息", "项目申报"};
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private int tabPosition;
    private SubscribeByProjectFragment projectFragment;
    private SubscribeByPolicyFragment policyFragment;
    private SubscribeBean projectMatchBean;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The bean is stored under this activity's simple class name and is null if the caller
        // passed none.
        projectMatchBean = (SubscribeBean) getIntent().getParcelableExtra(SubscribeAddActivity.class.getSimpleName());
        // Defaults to the first tab, index 0, when the extra is absent.
        tabPosition = getIntent().getIntExtra("TAB_LAYOUT_POSITION", 0);
        tvTitle.setText("添加订阅");
        SubscribePagerAdapter adapter = new SubscribePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // getItem returns these same instances, so they must exist before the pager first asks for
        // a page.
        policyFragment = new SubscribeByPolicyFragment();
        projectFragment = new SubscribeByProjectFragment();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabPosition);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_back) {
            finish();
        }
    }

    class SubscribePagerAdapter extends FragmentPagerAdapter {
        SubscribePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the policy fragment; every other position gives the project
            // fragment.
            if (position == 0) {
                return policyFragment;
            } else {
                return projectFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two titles; for example, position 3 gives 3
            // % 2 = 1, the second title.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_match;
    }

    public SubscribeBean getProjectMatchBean() {
        return projectMatchBean;
    }
}
