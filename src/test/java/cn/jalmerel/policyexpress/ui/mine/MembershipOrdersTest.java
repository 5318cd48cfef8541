/*
 * Covers orders, coupons and invoice applications in the mine area against the test server;
 * server.markMember gives an account an order to list or invoice. Each test logs in, opens a
 * screen from the mine tab or directly by intent, and waits for list text. It then checks the
 * rendered text with regular expressions, or the invoice stored on the server through the invoice
 * list endpoint. The invoice tests walk the form's validation in the order its toasts appear, then
 * submit.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.bill.BillInfoActivity;
import cn.jalmerel.policyexpress.ui.mine.bill.BillOpenActivity;
import cn.jalmerel.policyexpress.ui.mine.bill.BillRecordActivity;
import cn.jalmerel.policyexpress.ui.mine.order.OrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J44 orders, J45 invoice application, J46 invoice records, J47 coupons.
 */
public class MembershipOrdersTest extends AppTestBase {

    /** A click that ended an earlier test leaves ButterKnife's click debouncing off; turn it on again. */
    @Before
    public void enableClicks() throws Exception {
        // Sets DebouncingOnClickListener's static field "enabled" back to true through reflection
        // before each test, so the first click is not swallowed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Launches the main screen, selects the mine tab, and returns the activity for further clicks.
     */
    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        return main;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Waits until the view (shown once the list has loaded) holds the text, and returns it. */
    private View waitForText(Activity a, int id, String text) {
        // The view may not exist until the list has loaded, so it is null-checked before its text
        // is read.
        waitUntil(() -> a.findViewById(id) != null && textOf(a.findViewById(id)).contains(text));
        return a.findViewById(id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private JSONObject lastInvoiceOnServer() throws Exception {
        // Takes the first entry of PageContent as the invoice just applied for.
        String reply = post("/invoice/invoice/app/getInvoiceList", "tokenKey", ApiRequest.ApiConfig.token);
        return new JSONObject(reply).getJSONArray("PageContent").getJSONObject(0);
    }

    @Test
    public void myOrders() throws Exception {
        // As a guest, opening orders leads to login.
        click(mineTab(), R.id.tv_user_order);
        next(LoginActivity.class);

        loginAs("13800000002", "secret1");
        server.markMember("13800000002");
        click(mineTab(), R.id.tv_user_order);
        OrderActivity orders = next(OrderActivity.class);
        View list = waitForText(orders, R.id.list_view, "个人会员·一年");
        String screen = textOf(list);
        // (?s) lets the trailing .* cross line breaks. The pattern requires the order number to be
        // digits after "NO", a date and time, and a price of 199.0.
        assertTrue(screen, screen.matches("(?s)个人会员·一年\n订单编号：NO\\d+\n购买时间：\\d{4}-\\d\\d-\\d\\d [\\d:]+\n¥199.0\n.*"));
    }

    @Test
    public void coupons() throws Exception {
        loginAs("13800000003", "secret1");
        click(mineTab(), R.id.tv_mine_coupon);
        CouponActivity coupons = next(CouponActivity.class);
        View list = waitForText(coupons, R.id.list_view, "¥200");
        String screen = textOf(list);
        // The coupons must appear in this order: ¥5, ¥10, then ¥200, each with its scope and
        // threshold.
        assertTrue(screen, screen.matches("(?s)¥5\n全部会员可用\n无门槛\n有效期至：\\d{4}-\\d\\d-\\d\\d\n"
                + "¥10\n个人会员可用\n满29元可用\n有效期至：.*¥200\n企业版会员可用\n满1599元可用\n.*"));
    }

    @Test
    public void applyForInvoiceThenSeeRecord() throws Exception {
        loginAs("13800000004", "secret1");
        server.markMember("13800000004");
        click(mineTab(), R.id.tv_mine_invoice);
        BillOpenActivity open = next(BillOpenActivity.class);
        ListView list = (ListView) waitForText(open, R.id.listview, "个人会员·一年");
        // Selecting the first order updates the summary to one order totalling ¥199.0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("1个订单, 共¥199.0", ((TextView) open.findViewById(R.id.tv_select_count)).getText().toString());
        click(open, R.id.btn_next);

        BillInfoActivity info = next(BillInfoActivity.class);
        // The form is usable once the bill type has loaded from the server.
        waitUntil(() -> "增值税电子普通发票".equals(((TextView) info.findViewById(R.id.tv_bill_type)).getText().toString()));
        click(info, R.id.rb_left);
        type(info, R.id.tv_unite_name, "某某科技有限公司");
        type(info, R.id.et_shui_num, "91440101MA5XXXXX1K");
        type(info, R.id.et_receive_name, "张三");
        type(info, R.id.et_receive_phone, "13800000004");
        // An email address without a dotted domain is rejected with a toast, and the valid address
        // is typed next.
        type(info, R.id.et_receive_email, "zhangsan@qq");
        click(info, R.id.btn_commit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_receive_email, "zhangsan@qq.com");

        // The region picker needs the province data, so the test waits until more than one
        // province is loaded.
        waitUntil(() -> CityManager.getInstance().getPickerProvinces().size() > 1);
        click(info, R.id.tv_receive_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // In the picker layout, the content's first child holds the rows: child 2 is the row of
        // wheels and child 0 the bar whose third child confirms. Both wheels are set to value 1.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) wheels.getChildAt(2);
        ((NumberPicker) row.getChildAt(0)).setValue(1);
        ((NumberPicker) row.getChildAt(1)).setValue(1);
        ((ViewGroup) wheels.getChildAt(0)).getChildAt(2).performClick();
        String region = ((TextView) info.findViewById(R.id.tv_receive_address)).getText().toString();
        // The chosen region must be longer than two characters and contain no "全" entry.
        assertTrue(region, region.length() > 2 && !region.contains("全"));
        type(info, R.id.et_address_detail, "天河路1号");

        click(info, R.id.btn_commit);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(done.getWindow().getDecorView()).contains("发票申请成功！"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JSONObject invoice = lastInvoiceOnServer();
        // The server stores the region followed by the detail address as one string.
        assertEquals(region + "天河路1号", invoice.getString("address"));
        // rb_left gives institutionType 1 and requires the tax code, which the server stores as
        // typed.
        assertEquals(1, invoice.getInt("institutionType"));
        assertEquals("91440101MA5XXXXX1K", invoice.getString("taxCode"));

        // Dismissing the success dialog leads to the invoice records, where the new invoice shows
        // its pending state.
        BillRecordActivity records = next(BillRecordActivity.class);
        View recordList = waitForText(records, R.id.list_view, "正在开票");
        String screen = textOf(recordList);
        assertTrue(screen, screen.contains("张三\nzhangsan@qq.com\n") && screen.contains("¥199.0\n"));
        // the application screen underneath reloads on event 200: nothing left to invoice
        waitForText(open, android.R.id.content, "暂无可申请开票的订单");
        // and the earlier selection is gone with its rows
        assertFalse(open.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void invoiceFormChecks() throws Exception {
        loginAs("13800000010", "secret1");
        server.markMember("13800000010");
        // Fetches the first invoiceable order and passes its id as "strRechargeIds", opening the
        // form without the order selection screen.
        String orderId = new JSONObject(post("/invoice/invoice/app/getCanInvoiceOrderList", "tokenKey", ApiRequest.ApiConfig.token))
                .getJSONArray("PageContent").getJSONObject(0).getString("orderId");
        BillInfoActivity info = launch(BillInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class).putExtra("strRechargeIds", orderId));
        waitUntil(() -> "增值税电子普通发票".equals(((TextView) info.findViewById(R.id.tv_bill_type)).getText().toString()));
        // The toasts come in this order: unit name, tax code (only with rb_left), recipient name,
        // phone (a short number is rejected), email.
        click(info, R.id.btn_commit);
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        type(info, R.id.tv_unite_name, "王五");
        click(info, R.id.rb_left);
        click(info, R.id.btn_commit);
        assertEquals("请填写税号", ShadowToast.getTextOfLatestToast());
        click(info, R.id.rb_right);
        // rb_right hides the tax number field, so the tax code check no longer applies.
        assertEquals(View.GONE, info.findViewById(R.id.layout_bill_num).getVisibility());
        click(info, R.id.btn_commit);
        assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_receive_name, "王五");
        type(info, R.id.et_receive_phone, "1380000");
        click(info, R.id.btn_commit);
        assertEquals("请填写正确手机电话", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_receive_phone, "13800000010");
        click(info, R.id.btn_commit);
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_receive_email, "wangwu@163.com");
        click(info, R.id.btn_commit);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        JSONObject invoice = lastInvoiceOnServer();
        assertEquals(2, invoice.getInt("institutionType"));
        assertEquals(5, invoice.getInt("invoiceType"));
        // With rb_right, the server stores institutionType 2 and invoiceType 5, and no address,
        // since none was entered.
        assertTrue(invoice.toString(), !invoice.has("address"));

        // the order is invoiced now: applying again is refused by the server and the form stays
        click(info, R.id.btn_commit);
        // String.valueOf turns a missing toast into "null" text rather than throwing. Submitting
        // again must end in the server's refusal toast.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已开票"));
        idle();
    }
}
