/*
 * Covers the Mine tab itself: what a pull shows for a VIP, the guest view and its login redirects,
 * the enterprise-member entry, the my-company screen and the share sheet. Every test goes in
 * through openMine, which starts at the splash screen, so the tab first shows the cached profile.
 * pull runs the page's refresh handler to fetch fresh data, and the tests wait on the UI because
 * those requests finish later.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberOfBusinessEditionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J34 the Mine page, J50 sharing the app, J51 my company.
 */
public class MineTest extends MineAreaBase {
    /**
     * One account for all tests here; each test that logs in sets up the server state it needs.
     */
    private static final String PHONE = "13800000001";

    /**
     * Reads a TextView's text on the page by id; an id of a view that isn't a TextView throws
     * ClassCastException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pullShowsVipStateValidityAndCounters() throws Exception {
        loginAs(PHONE, "secret1");
        server.markMember(PHONE);
        String token = ApiRequest.ApiConfig.token;
        // Opening one policy and following one item on the server should give the history and
        // follow counters 1 each.
        post("/data-search/policyInfo/app/getPolicyDetail", "id", "p1", "tokenKey", token);
        post("/user-behavior/attention/app/addAttention", "relateId", "d1", "isAttention", "1", "tokenKey", token);
        // the app agreed to older agreements, so the newer ones stay to be agreed however often the profile loads
        PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit()
                .putString("PRIVACY_AGREEMENT_VERSION_CODE", "2").putString("REGISTER_AGREEMENT_VERSION_CODE", "2").commit();
        View page = openMine();
        // the cached profile is still the one from before the purchase
        assertEquals("未开通", text(page, R.id.tv_user_status));
        // The first pull brings both the member status and the order count, so the test waits on
        // the two together.
        pull(page);
        waitUntil(() -> "已开通".equals(text(page, R.id.tv_user_status)) && "1".equals(text(page, R.id.tv_user_order)));
        assertEquals("ID:" + PbApplication.instance.getUserInfo().getUserId(), text(page, R.id.tv_user_id));
        assertEquals("会员有效期：" + PbApplication.instance.getUserInfo().getValidityTimeStr(), text(page, R.id.tv_user_prompt));
        // After the prefix the validity is a yyyy-MM-dd date.
        assertTrue(text(page, R.id.tv_user_prompt).matches("会员有效期：\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("会员续费", text(page, R.id.btn_user_vip));
        // A second pull and quiet let both profile loads finish before the agreement flag and the
        // counters are read.
        pull(page);
        quiet();
        assertFalse(PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", 0).getBoolean("AGREE_AGREEMENT", true));
        assertEquals("1", text(page, R.id.tv_user_history));
        assertEquals("1", text(page, R.id.tv_user_follow));
        // The enterprise entry is visible to a member.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_usr_member).getVisibility());
        // 优惠券 opens the coupon screen (the bound id), not the enterprise page
        click(page.findViewById(R.id.tv_mine_coupon));
        assertEquals(CouponActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guestSeesPromptsAndEntriesLeadToLogin() {
        View page = openMine();
        assertEquals("未登录", text(page, R.id.tv_user_id));
        assertEquals("--", text(page, R.id.tv_user_follow));
        assertEquals("--", text(page, R.id.tv_user_order));
        // Each of these three entries sends a guest to the login screen.
        for (int id : new int[]{R.id.tv_user_follow, R.id.tv_mine_company, R.id.tv_mine_service}) {
            click(page.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void enterpriseEntryNeedsEnterpriseAdmin() throws Exception {
        loginAs(PHONE, "secret1");
        server.markMember(PHONE);
        View page = openMine();
        pull(page);
        waitUntil(() -> "已开通".equals(text(page, R.id.tv_user_status)));
        // A personal member's tap on the enterprise entry only toasts.
        click(page.findViewById(R.id.tv_usr_member));
        assertEquals("您不是企业版用户！", toast());
        assertEquals("绑定手机", text(page, R.id.tv_user_phone));
        // The account already has a phone, so the bind-phone row only toasts.
        click(page.findViewById(R.id.tv_user_phone));
        assertEquals("您已绑定手机号！", toast());
        // After the server moves the account to package 2, a pull is needed before the app sees
        // pricing package type above 1 and the entry opens the member list.
        server.markMember(PHONE, 2);
        pull(page);
        waitUntil(() -> PbApplication.instance.getUserInfo().getPricingPackageType() > 1);
        click(page.findViewById(R.id.tv_usr_member));
        next(MemberOfBusinessEditionActivity.class);
    }

    @Test
    public void myCompanyShowsItsTitle() throws Exception {
        loginAs(PHONE, "secret1");
        View page = openMine();
        // The my-company row opens its screen with the expected title.
        click(page.findViewById(R.id.tv_mine_company));
        UserCompanyActivity company = next(UserCompanyActivity.class);
        assertEquals("我的企业", ((TextView) company.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void shareOffersPlatformsAndReportsTheOutcome() throws Exception {
        loginAs(PHONE, "secret1");
        View page = openMine();
        click(page.findViewById(R.id.tv_mine_share));
        // The share sheet is added after the click, so the test waits until a DialogFragment shows
        // up among main's fragments.
        waitUntil(() -> dialogOf(main) != null);
        DialogFragment sheet = dialogOf(main);
        click(sheet.getView().findViewById(R.id.tv_share_weixin));
        // the stand-in device has no WeChat client
        waitUntil(() -> "未安装微信客户端".equals(toast()));
        // Once the share has been tried, the sheet is no longer added.
        assertFalse(sheet.isAdded());
    }
}
