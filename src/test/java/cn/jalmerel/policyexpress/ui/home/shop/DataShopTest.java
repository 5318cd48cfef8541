/*
 * Runs the data shop journeys against the test server: browsing and downloading a free product,
 * building custom export conditions, paid exports that stay unpaid, export records reached from
 * the mine tab, and a single-policy export. Screens are reached through openShop, and dialogs are
 * found by scanning the fragment manager for a showing DialogFragment. The outcome of each export
 * is checked on the server, by posting to the export record list with the current token, as well
 * as in the UI. Several helpers walk view trees: wheel searches breadth-first for NumberPickers,
 * clickText searches depth-first for a label, and list finds the ListView inside the swipe layout.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19 data shop, J20 custom export (billing stand-in answers unpaid), J21 export records.
 */
public class DataShopTest extends AppTestBase {

    /**
     * Written only by openShop; holds the main screen the shop was opened from.
     */
    private MainActivity main;

    /**
     * Launches MainActivity, clicks every category cell whose text contains the data-shop label,
     * and expects DataShopActivity next. If no cell matches, nothing is clicked and next fails.
     */
    private DataShopActivity openShop() {
        main = launch(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.grid_view_category);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The cell comes from the adapter with a null convertView, so it is a fresh view that
            // is not in the grid. Its own click listener still fires.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (textOf(cell).contains("数据商城")) {
                cell.performClick();
            }
        }
        return next(DataShopActivity.class);
    }

    /**
     * Returns the first DialogFragment whose dialog exists and is showing, or null if there is
     * none. Callers use it both to wait for a dialog and to assert that none is shown.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private DialogFragment awaitDialog(final FragmentActivity activity) {
        // waitUntil returns nothing, so the dialog is looked up once more after the wait.
        waitUntil(() -> dialog(activity) != null);
        return dialog(activity);
    }

    /**
     * All the text in the activity's window, used for the "contains" checks.
     */
    private static String screen(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }

    /** The laid-out product cell at a position of the shop grid. */
    private static View product(RecyclerView grid, int i) {
        // A RecyclerView creates no child views until it is measured and laid out. An exact 1080
        // by 5000 pass lays out enough rows for positions 0 and 3. A position left unlaid gives a
        // null holder, and reading itemView from it throws.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    private JSONObject records() throws Exception {
        // The record list the server holds for the logged-in token. Tests read its "total" and its
        // "PageContent" array.
        return new JSONObject(post("/data-store/app/export/getMyExportRecordList", "tokenKey", ApiRequest.ApiConfig.token));
    }

    /** The loaded records list (its layout gives it no id; a loading view stands in its place meanwhile). */
    private ListView recordList(final ExportRecordActivity records) {
        // Waits until the swipe layout has replaced the loading view and the list's adapter
        // reports more than one item.
        waitUntil(() -> records.findViewById(R.id.swipeLayout) != null && list(records).getAdapter().getCount() > 1);
        return list(records);
    }

    /**
     * Returns the first direct ListView child of the swipe layout. If there is none, it throws
     * AssertionError.
     */
    private static ListView list(ExportRecordActivity records) {
        ViewGroup swipe = (ViewGroup) records.findViewById(R.id.swipeLayout);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ListView) {
                return (ListView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /**
     * Collects NumberPickers in breadth-first order and returns the nth one. It does not descend
     * into a NumberPicker, so a picker's own inner views never appear. In customPolicyExport,
     * indexes 0, 1 and 2 take a province, city and district name.
     */
    private static NumberPicker wheel(View root, int n) {
        List<NumberPicker> found = new ArrayList<>();
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof NumberPicker) {
                found.add((NumberPicker) v);
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return found.get(n);
    }

    private static void choose(View picker, int n, String name) {
        // Sets the wheel to the index of the first displayed name that contains the text. If none
        // contains it, this throws AssertionError naming the missing text.
        String[] names = wheel(picker, n).getDisplayedValues();
        for (int i = 0; i < names.length; i++) {
            if (names[i].contains(name)) {
                // The wheel is looked up again; the tree is unchanged, so this finds the same
                // picker.
                wheel(picker, n).setValue(i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Clicks every TextView in the subtree whose text equals the label exactly, so duplicate
     * labels are all clicked. If nothing matches, nothing happens.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Typing a count takes effect asynchronously. settle(600) lets the screen apply it, for
     * example clamping the count or updating the price.
     */
    private void setCount(CustomDataActivity data, String count) {
        ((EditText) data.findViewById(R.id.et_data_count)).setText(count);
        settle(600);
    }

    @Test
    public void browseProductsAndDownload() throws Exception {
        loginAs("13800000019", "pass1234");
        DataShopActivity shop = openShop();
        // Waits until the recycler exists and holds more than one product.
        waitUntil(() -> shop.findViewById(R.id.recycler_view) != null && ((RecyclerView) shop.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1);
        RecyclerView grid = (RecyclerView) shop.findViewById(R.id.recycler_view);
        assertTrue(textOf(product(grid, 0)).contains("政策数据"));
        product(grid, 0).findViewById(R.id.list_data_item).performClick();
        final DataDetailActivity detail = next(DataDetailActivity.class);
        // The detail page loads its daily free-quota text asynchronously, so the test waits for
        // it.
        waitUntil(() -> screen(detail).contains("今日剩余免费额度10条"));
        assertTrue(screen(detail).contains("免费"));
        detail.findViewById(R.id.iv_data_example).performClick();
        PhotoViewActivity photo = next(PhotoViewActivity.class);
        assertEquals("1/1", textOf(photo.findViewById(R.id.tv_photo_index)).trim());

        // With free quota left, confirming the dialog submits the export and opens the record
        // screen. The first record row shows a count of 1.
        detail.findViewById(R.id.btn_download).performClick();
        awaitDialog(detail).getDialog().findViewById(R.id.btn_dialog_ok).performClick();
        idle();
        final ExportRecordActivity records = next(ExportRecordActivity.class);
        ListView list = recordList(records);
        assertTrue(textOf(list.getAdapter().getView(0, null, list)).contains("政策数据导出（1条）"));

        // a product without a free quota asks for payment; WeChat is not installed here
        product(grid, 3).findViewById(R.id.tv_down).performClick();
        DialogFragment pay = awaitDialog(shop);
        assertTrue(textOf(pay.getDialog().getWindow().getDecorView()).contains("¥3.0"));
        pay.getDialog().findViewById(R.id.rb_pay_weixin).performClick();
        pay.getDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // After the payment attempt, the toast reports that WeChat is missing. The record total
        // stays at 1, so the failed payment added no record.
        settle(800);
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        assertEquals(1, records().getInt("total"));
    }

    @Test
    public void customPolicyExport() throws Exception {
        loginAs("13800000020", "pass1234");
        DataShopActivity shop = openShop();
        shop.findViewById(R.id.iv_custom).performClick();
        final CustomConditionActivity conditions = next(CustomConditionActivity.class);
        // Waits for the condition page's text, and for the city data, so that more than one
        // province is ready before the region picker opens.
        waitUntil(() -> screen(conditions).contains("企业") && CityManager.getInstance().getPickerProvinces().size() > 1);
        conditions.findViewById(R.id.ll_match_address).performClick();
        idle();
        // The latest dialog is the region picker. Its three wheels are set, and then its confirm
        // label is clicked.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        choose(picker, 0, "广东");
        choose(picker, 1, "深圳");
        choose(picker, 2, "全部");
        clickText(picker, "确定");
        // Choosing the "全部" district leaves the label as province and city only.
        assertEquals("广东深圳", textOf(conditions.findViewById(R.id.tv_match_address)).trim());
        conditions.findViewById(R.id.btn_sure).performClick();
        final CustomDataActivity data = next(CustomDataActivity.class);
        waitUntil(() -> screen(data).contains("导出最大值：5"));
        assertTrue(screen(data).contains("已为您筛选出5条数据"));
        assertTrue(screen(data).contains("地区：\n广东深圳"));
        assertTrue(screen(data).contains("政策类型：\n不限"));

        // A count of 0 must give a toast, open no dialog and create no server record.
        setCount(data, "0");
        data.findViewById(R.id.btn_download).performClick();
        assertEquals("数据导出数量应该大于0！", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(data));
        assertEquals(0, records().getInt("total"));

        setCount(data, "3");
        // Three rows fall within the free quota, so the total reads free and the export goes
        // through directly.
        assertTrue(screen(data).contains("总价\n免费"));
        data.findViewById(R.id.btn_download).performClick();
        assertTrue(textOf(awaitDialog(data).getDialog().getWindow().getDecorView()).contains("导出已提交"));
        // The one record on the server must hold the chosen count of 3.
        JSONObject record = records().getJSONArray("PageContent").getJSONObject(0);
        assertEquals(3, record.getInt("exportCount"));
    }

    /**
     * Returns the first fragment of the given class in the condition activity. If there is none,
     * it throws AssertionError.
     */
    private Fragment page(CustomConditionActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void paidExportStaysUnpaidAndQuotaRules() throws Exception {
        loginAs("13800000021", "pass1234");
        DataShopActivity shop = openShop();
        shop.findViewById(R.id.iv_custom).performClick();
        final CustomConditionActivity conditions = next(CustomConditionActivity.class);
        waitUntil(() -> screen(conditions).contains("企业"));
        ((ViewPager) conditions.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        page(conditions, ConditionProjectFragment.class).getView().findViewById(R.id.btn_sure).performClick();
        final CustomDataActivity data = next(CustomDataActivity.class);
        waitUntil(() -> screen(data).contains("导出最大值"));
        assertTrue(screen(data).contains("年份：\n不限"));

        // 去修改: the condition screen reopens on the project tab; the company tab answers back
        quiet();
        data.findViewById(R.id.ll_select_condition).performClick();
        CustomConditionActivity again = next(CustomConditionActivity.class);
        // The reopened screen builds its pager adapter asynchronously; only after that can the
        // current page be asserted.
        waitUntil(() -> ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager pager = (ViewPager) again.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        idle();
        page(again, ConditionCompanyFragment.class).getView().findViewById(R.id.btn_sure).performClick();
        // Robolectric does not carry results between activities. The finished screen's result code
        // and intent are therefore passed to data by hand, through the intent it started for a
        // result.
        assertTrue(again.isFinishing());
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent,
                shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // With the company conditions, the maximum is 5 and the price shown is ¥4.0.
        waitUntil(() -> screen(data).contains("导出最大值：5") && screen(data).contains("¥4.0"));

        // more rows than the daily free quota of 3: pay dialog; Alipay answers unpaid
        data.findViewById(R.id.btn_download).performClick();
        DialogFragment pay = awaitDialog(data);
        assertTrue(textOf(pay.getDialog().getWindow().getDecorView()).contains("¥4.0"));
        pay.getDialog().findViewById(R.id.btn_dialog_ok).performClick();
        settle(800);
        // An unpaid answer closes the dialog and leaves the server with no record.
        assertNull(dialog(data));
        assertEquals(0, records().getInt("total"));

        // above the total is clamped; exactly the free quota costs 0 and exports directly
        setCount(data, "9");
        assertEquals("导出条数，不能超过最大值！", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((EditText) data.findViewById(R.id.et_data_count)).getText().toString());
        // A count equal to the free quota of 3 costs nothing and exports without a payment dialog.
        setCount(data, "3");
        data.findViewById(R.id.btn_download).performClick();
        assertTrue(textOf(awaitDialog(data).getDialog().getWindow().getDecorView()).contains("导出已提交"));
        assertEquals(3, records().getJSONArray("PageContent").getJSONObject(0).getInt("exportCount"));
    }

    @Test
    public void exportRecordsFromMineAndShareFile() throws Exception {
        // As a guest, opening export records leads to login instead.
        MainActivity guest = launch(MainActivity.class);
        guest.findViewById(R.id.rb_mine).performClick();
        idle();
        guest.findViewById(R.id.tv_mine_export).performClick();
        next(LoginActivity.class);

        loginAs("13800000022", "pass1234");
        // Creates an export record directly through the API, for product 2 with 2 rows and an
        // empty condition object, so the records screen has a row without going through the shop.
        post("/data-store/app/export/exportData", "tokenKey", ApiRequest.ApiConfig.token, "productId", "2", "exportCount", "2", "exportCondition", "{}");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.tv_mine_export).performClick();
        ExportRecordActivity records = next(ExportRecordActivity.class);
        ListView list = recordList(records);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(textOf(row).contains("申报项目数据导出（2条）"));
        assertTrue(textOf(row).contains("已生成"));
        // Tapping the share control must raise no toast at all during the test, so the share ran
        // without an error message.
        row.findViewById(R.id.tv_export_wx).performClick();
        settle(500);
        assertNull(ShadowToast.getTextOfLatestToast());

        // the shared file holds the exported rows: a header and two declarations
        String id = records().getJSONArray("PageContent").getJSONObject(0).getString("purchaseRecordId");
        // Asks the server for the record's file URL, then downloads the file with a separate
        // OkHttp client.
        String url = new JSONObject(post("/data-store/app/export/downLoadExportFile", "tokenKey", ApiRequest.ApiConfig.token,
                "purchaseRecordId", id)).getJSONObject("JsonContent").getString("generateFileUrl");
        String csv = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Splitting on CRLF must give three lines, a header and two rows, and the file must not
        // contain the company-name column text.
        assertEquals(3, csv.trim().split("\r\n").length);
        assertFalse(csv.contains("企业名称"));
    }

    @Test
    public void policyDetailDownloadExportsThatPolicyOnly() throws Exception {
        loginAs("13800000023", "pass1234");
        // A bean with id "p5" and a product code passed as "POLICY_DATA" limits the export to that
        // one policy: the maximum is 1 and the count field is disabled.
        PolicyDataBean one = new PolicyDataBean();
        one.setId("p5");
        one.setProductCode(20001);
        final CustomDataActivity data = launch(CustomDataActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomDataActivity.class).putExtra("POLICY_DATA", one));
        waitUntil(() -> screen(data).contains("导出最大值：1"));
        assertFalse(data.findViewById(R.id.et_data_count).isEnabled());
        data.findViewById(R.id.btn_download).performClick();
        awaitDialog(data);
        // The one server record holds exactly 1 row.
        assertEquals(1, records().getJSONArray("PageContent").getJSONObject(0).getInt("exportCount"));
    }
}
