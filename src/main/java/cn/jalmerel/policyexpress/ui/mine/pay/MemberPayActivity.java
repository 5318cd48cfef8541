/*
 * Hosts the VIP purchase screen as two tabs, personal and company edition, each a fragment shown
 * in a ViewPager that is linked to an XTabLayout. The payType extra picks the starting tab. Both
 * back paths set RESULT_OK before finishing.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

/**
 * 购买会员的activity
 */
public class MemberPayActivity extends BaseActivity {

    /**
     * These tab titles also set the pager's page count; index 1 is the company page.
     */
    private static final String[] titles = new String[]{"个人版(全国)", "企业版(全国)"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout_pay)
    XTabLayout tabLayoutPay;
    @BindView(R.id.view_pager_pay)
    ViewPager viewPagerPay;

    private int payType;
    private MemberCompanyFragment companyFragment;
    private MemberPersonalFragment personalFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        CityManager.getInstance().fetchPickerData();
        // payType 2 opens the company tab; any other value, including the default 1, opens the
        // personal tab.
        payType = getIntent().getIntExtra("payType", 1);
        tvTitle.setText("VIP会员");

        PayPagerAdapter mAdapter = new PayPagerAdapter(getSupportFragmentManager());
        viewPagerPay.setAdapter(mAdapter);
        // The fragments are created after setAdapter but are only handed out through getItem, so
        // they must exist before the pager first asks for a page.
        companyFragment = new MemberCompanyFragment();
        personalFragment = new MemberPersonalFragment();
        tabLayoutPay.setupWithViewPager(viewPagerPay);

        if (payType == 2) {
            //选择企业版
            viewPagerPay.setCurrentItem(1);
        } else {
            //默认选择个人版
            viewPagerPay.setCurrentItem(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }


    class PayPagerAdapter extends FragmentPagerAdapter {

        PayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 is the company fragment, and every other position gets the personal one.
            if (position == 1) {
                return companyFragment;
            }
            return personalFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two-entry array.
            return titles[position % titles.length];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reports RESULT_OK like the title-bar button does, and the event is then
            // still passed to the superclass.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }

}
