/*
 * Drives the membership screens through Robolectric and checks both what they show and what the
 * test server stored: a personal VIP purchase left unpaid, a paid answer from the pay app that the
 * server still rejects, the enterprise upgrade price, managing enterprise members and their cap,
 * and the purchase-region screen. Each test logs in with a phone number no other test in this
 * class uses. mineTab and payScreenWithPrices are the shared ways into the pay screen. Server
 * state is set with server.markMember and read back with post, so the screens can be checked
 * against it.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import com.alipay.sdk.app.PayTask;
import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.AddMemberActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberCompanyActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberOfBusinessEditionActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.SelectPayAddressActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J42 VIP privileges and purchase (ends unpaid), J43 enterprise members, J60 purchase region.
 */
public class MembershipTest extends AppTestBase {

    /** A click that ended an earlier test leaves ButterKnife's click debouncing off; turn it on again. */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, which is why setBoolean gets null as its owner; setAccessible lets
        // the reflective write go through whatever the field's access modifier is.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Opens the main screen and taps the Mine radio button; the idle call lets the tab switch
     * finish before callers look up views on the tab.
     */
    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        return main;
    }

    /**
     * Asks the test server for page 1 of the logged-in user's orders, at most 10, with the token
     * the app holds after login; the tests read the PageContent array of the returned JSON text.
     */
    private String ordersOnServer() throws Exception {
        return post("/order/app/getUserOrder", "tokenKey", ApiRequest.ApiConfig.token, "pageNum", "1", "pageSize", "10");
    }

    /**
     * Expects the Mine tab to be open already; prices load after the screen starts, so this waits
     * until the price list has at least one row before handing back the screen.
     */
    private MemberPayActivity payScreenWithPrices(MainActivity main) {
        main.findViewById(R.id.btn_user_vip).performClick();
        MemberPayActivity pay = next(MemberPayActivity.class);
        RecyclerView prices = (RecyclerView) pay.findViewById(R.id.recyclerView_member_price);
        waitUntil(() -> prices.getAdapter().getItemCount() > 0);
        return pay;
    }

    @Test
    public void privilegesThenPurchaseEndsUnpaid() throws Exception {
        // While logged out, the VIP button leads to the login screen first.
        mineTab().findViewById(R.id.btn_user_vip).performClick();
        next(LoginActivity.class);

        loginAs("13800000001", "secret1");
        mineTab().findViewById(R.id.tv_mine_privilege).performClick();
        // After logging in, the privilege screen's get-member button leads to the same pay screen.
        MemberPrivilegeActivity privilege = next(MemberPrivilegeActivity.class);
        privilege.findViewById(R.id.btn_get_member).performClick();
        MemberPayActivity pay = next(MemberPayActivity.class);
        RecyclerView prices = (RecyclerView) pay.findViewById(R.id.recyclerView_member_price);
        // The personal tab is expected to list exactly two price rows.
        waitUntil(() -> prices.getAdapter().getItemCount() == 2);
        String screen = textOf(pay.getWindow().getDecorView());
        // textOf separates texts with newlines, so this matches the one-year personal plan's label
        // followed directly by its two prices.
        assertTrue(screen, screen.contains("个人会员·一年\n¥199\n¥399"));
        // The payable amount shows 29, while the order on the server stores the same amount times
        // 100 (2900).
        assertEquals("29", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());

        // With the default payment option, buying stops at the pay client's not-installed toast,
        // and the pay screen stays open.
        pay.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The order was still created: the first order on page one is pending payment with
        // payAmount 2900.
        JSONObject order = new JSONObject(ordersOnServer()).getJSONArray("PageContent").getJSONObject(0);
        assertEquals("待支付", order.getString("payStateName"));
        assertEquals(2900, order.getInt("payAmount"));
        // Reloading the profile and letting it settle shows that the unpaid order did not make the
        // user a member.
        PbApplication.instance.loadUserInfoFromHttp(null);
        settle(300);
        assertFalse(PbApplication.instance.isUserMember());
    }

    @Test
    public void paidAnswerOfThePayAppIsStillCheckedByTheServer() throws Exception {
        loginAs("13800000005", "secret1");
        MemberPayActivity pay = payScreenWithPrices(mineTab());
        ((RadioButton) pay.findViewById(R.id.bottom_alipay)).setChecked(true);
        PayTask.answerNextPayForTest("9000");
        pay.findViewById(R.id.btn_buy).performClick();
        // The app still asks the server, which has no payment for the order. It shows the
        // order-unpaid toast, starts no screen and leaves the user a non-member.
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        assertFalse(pay.isFinishing());
        assertFalse(PbApplication.instance.isUserMember());
    }

    @Test
    public void enterpriseTabOffersPersonalMemberTheUpgrade() throws Exception {
        loginAs("13800000006", "secret1");
        // markMember without a package number makes the personal member this test needs; the
        // profile is reloaded and awaited before the pay screen opens.
        server.markMember("13800000006");
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserMember());
        // payType 2 opens the pay screen on its second page, index 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPayActivity.class).putExtra("payType", 2);
        MemberPayActivity pay = launch(MemberPayActivity.class, intent);
        assertEquals(1, ((ViewPager) pay.findViewById(R.id.view_pager_pay)).getCurrentItem());
        // The upgrade price arrives after loading, so the test waits for it before reading the
        // whole screen.
        waitUntil(() -> textOf(pay.getWindow().getDecorView()).contains("需支付"));
        String screen = textOf(pay.getWindow().getDecorView());
        // Worked numbers: the five-person plan lists 1999, the personal member is asked 1399 (600
        // less), and the buy button shows the same 1399.
        assertTrue(screen, screen.contains("5人版\n¥1999"));
        assertTrue(screen, screen.contains("5人版企业会员需支付1399"));
        assertTrue(screen, screen.contains("1399\n立即购买"));
    }

    /**
     * The list view may not exist yet while loading. Its count is the member rows plus two further
     * items, so expectedRows 1 (the admin alone) waits for 3.
     */
    private MemberOfBusinessEditionActivity memberList(int expectedRows) {
        MemberOfBusinessEditionActivity list = next(MemberOfBusinessEditionActivity.class);
        waitUntil(() -> list.findViewById(R.id.listview) != null && ((ListView) list.findViewById(R.id.listview)).getCount() == expectedRows + 2);
        return list;
    }

    @Test
    public void enterpriseMembersAddEditDelete() throws Exception {
        loginAs("13800000007", "secret1");
        // Package 2 makes this account an enterprise admin; the app must reload the profile and
        // see the membership before the enterprise entry is used.
        server.markMember("13800000007", 2);
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserMember());
        mineTab().findViewById(R.id.tv_user_enterprise).performClick();
        MemberCompanyActivity intro = next(MemberCompanyActivity.class);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_member_magr).getVisibility());
        intro.findViewById(R.id.btn_member_magr).performClick();
        MemberOfBusinessEditionActivity list = memberList(1);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // With one of the five seats held by the admin, the prompt offers 4 more members.
        assertEquals("您可以添加（4）个会员，添加成功后可使用短信快捷登陆或使用一键登录",
                ((TextView) list.findViewById(R.id.tv_member_prompt)).getText().toString());
        // Position 1 holds the admin's own row, which only toasts that one's own data can't be
        // changed.
        rows.performItemClick(null, 1, 0);
        assertEquals("不能修改本人数据", ShadowToast.getTextOfLatestToast());

        // The title-bar action adds a member. A seven-digit phone is refused with the wrong-number
        // toast; an 11-digit one is accepted, and the count goes from 3 to 4.
        list.findViewById(R.id.tv_second_title).performClick();
        AddMemberActivity add = next(AddMemberActivity.class);
        ((EditText) add.findViewById(R.id.tv_name)).setText("李四");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("1390000");
        add.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13900000007");
        add.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> rows.getCount() == 4);
        assertTrue(textOf(rows.getAdapter().getView(2, null, rows)).contains("李四\n13900000007"));

        // Tapping the new member's row opens the same editor to edit; the phone field is disabled,
        // so only the name changes.
        rows.performItemClick(null, 2, 0);
        AddMemberActivity edit = next(AddMemberActivity.class);
        assertFalse(edit.findViewById(R.id.tv_phone).isEnabled());
        ((EditText) edit.findViewById(R.id.tv_name)).setText("李四四");
        edit.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> textOf(rows.getAdapter().getView(2, null, rows)).contains("李四四"));

        rows.performItemClick(null, 2, 0);
        AddMemberActivity delete = next(AddMemberActivity.class);
        // Deleting needs the confirmation dialog's positive button; afterwards the count is back
        // to 3.
        delete.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getCount() == 3);
    }

    @Test
    public void memberCapCountsTheAdmin() throws Exception {
        loginAs("13800000008", "secret1");
        server.markMember("13800000008", 2);
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserMember());
        // Members are added straight through the API: the first four get msg 200 and the fifth
        // gets 400, since the admin already takes one of the five seats.
        for (int i = 1; i <= 5; i++) {
            String reply = post("/user-auth/companymember/app/addCompanyMember", "tokenKey", ApiRequest.ApiConfig.token,
                    "memberName", "成员" + i, "tel", "1370000000" + i);
            assertEquals(reply, i < 5 ? 200 : 400, new JSONObject(reply).getInt("msg"));
        }
        // Five stored members give 7 items once the list loads.
        mineTab().findViewById(R.id.tv_usr_member).performClick();
        MemberOfBusinessEditionActivity list = memberList(5);
        // At the cap, the add action starts no screen and shows a dialog that the five-person plan
        // has reached its member limit.
        list.findViewById(R.id.tv_second_title).performClick();
        idle();
        assertNull(nextStarted());
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您当前购买的是5人版企业会员，添加成员数量已达上限"));

        // a personal member is no enterprise admin
        loginAs("13800000009", "secret1");
        // The profile is reloaded and awaited so that the entry is tapped with this account's
        // membership in place, not the enterprise one from the previous login.
        server.markMember("13800000009");
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserMember());
        mineTab().findViewById(R.id.tv_usr_member).performClick();
        assertEquals("您不是企业版用户！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseRegionScreenOpensFromItsIntent() {
        // Launched with no extras, the region screen shows its title and an empty list.
        SelectPayAddressActivity region = launch(SelectPayAddressActivity.class);
        assertEquals("选择购买地址", ((TextView) region.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((RecyclerView) region.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
