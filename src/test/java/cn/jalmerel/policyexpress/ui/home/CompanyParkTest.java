/*
 * Drives the company search, company profile and industrial-park screens from the main screen
 * inward, against the test server. Each test logs in with its own account or stays a guest, then
 * reaches each screen with next or nextStarted and waits for the asynchronous page loads before
 * reading text. Rows are read by building adapter views directly, so positions that are not laid
 * out can still be checked. Membership gating is tested by launching the same intent twice, with
 * server.markMember called between the two launches.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.ui.home.park.IndustrialParkActivity;
import cn.jalmerel.policyexpress.ui.home.park.IndustrialParkDetailActivity;
import cn.jalmerel.policyexpress.ui.home.park.ParkEnterpriseActivity;
import cn.jalmerel.policyexpress.ui.home.park.ParkPolicyActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectApprovalActivity;
import cn.jalmerel.policyexpress.utils.helper.JSHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 company search and profile, J18 industrial parks.
 */
public class CompanyParkTest extends AppTestBase {

    /**
     * Returns null while the list helper has a loading view in the list's place, so callers must
     * null-check before touching the adapter.
     */
    private static ListView loaded(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /** The loaded list; while a page loads the list helper shows a loading view in its place. */
    private ListView waitRows(final android.app.Activity activity) {
        // Needs at least two rows, not just one, so a screen whose page has a single entry never
        // satisfies this wait.
        waitUntil(() -> loaded(activity) != null && loaded(activity).getAdapter() != null && loaded(activity).getAdapter().getCount() > 1);
        return loaded(activity);
    }

    /**
     * Builds a fresh row view with no convertView, so any position can be read whether or not it
     * is on screen.
     */
    private static String row(ListView list, int i) {
        return textOf(list.getAdapter().getView(i, null, list));
    }

    private void tap(ListView list, int i) {
        // Clicks with the freshly built view, position i and id 0; idle then processes what the
        // click queued, such as a started screen or a dialog.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        idle();
    }

    private static String screen(android.app.Activity activity) {
        // Reads the text of the whole window, so assertions see every text view on the screen, not
        // only the list.
        return textOf(activity.getWindow().getDecorView());
    }

    @Test
    public void searchCompanyAndReadProfile() throws Exception {
        loginAs("13800000017", "pass1234");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_company_search).performClick();
        QueryCompanyActivity query = next(QueryCompanyActivity.class);
        // The first unfiltered page must be in before searching; the same ListView reference is
        // used by the wait after the search.
        final ListView list = waitRows(query);
        ((EditText) query.findViewById(R.id.et_search_keyword)).setText("华芯");
        query.findViewById(R.id.tv_do_search).performClick();
        // The list is swapped out again while the search loads, so the wait checks loaded() before
        // trusting the first row.
        waitUntil(() -> loaded(query) != null && list.getAdapter().getCount() > 0 && row(list, 0).contains("广州华芯电子有限公司"));
        // The row after the match does not carry the company-name suffix, so the keyword matched a
        // single company.
        assertFalse(row(list, 1).contains("有限公司"));
        tap(list, 0);

        final CompanyDetailsActivity detail = next(CompanyDetailsActivity.class);
        // The honour count is trimmed because the count label may pad "(1)" with spaces.
        waitUntil(() -> screen(detail).contains("电子元器件数字化车间")
                && textOf(detail.findViewById(R.id.tv_honor_enterprise)).trim().equals("(1)"));
        String page = screen(detail);
        assertTrue(page.contains("李强"));
        assertTrue(page.contains("2025年获得高新技术企业证书"));
        assertTrue(page.contains("发文部门：广州市工业和信息化局"));
        // this company has no prizes: the block is hidden
        waitUntil(() -> detail.findViewById(R.id.ll_prize_layout).getVisibility() == View.GONE);
        // The profile's own embedded list must have rows before the "more" links below are tapped.
        waitUntil(() -> loaded(detail).getAdapter() != null && loaded(detail).getAdapter().getCount() > 0);

        // The profile stays open under the screens started from it, so both links can be tapped in
        // turn from the same activity.
        detail.findViewById(R.id.tv_honor_more).performClick();
        CompanyHonorActivity honors = next(CompanyHonorActivity.class);
        assertTrue(row(waitRows(honors), 0).contains("电子元器件数字化车间(智能制造)"));

        detail.findViewById(R.id.tv_approve_more).performClick();
        ProjectApprovalActivity approvals = next(ProjectApprovalActivity.class);
        assertTrue(row(waitRows(approvals), 0).contains("单位名称：广州华芯电子有限公司"));
    }

    @Test
    public void webPageOpensCompanyByIdWithHonoursAndPrizes() throws Exception {
        loginAs("13800000117", "pass1234");
        MainActivity main = launch(MainActivity.class);
        // Feeds a web-page event straight to JSHelper: event type 602 with relateId "e1" opens the
        // profile by that id alone, with no credit code in the intent.
        JSHelper.doContent(main, new Gson().fromJson("{\"eventType\":602,\"data\":{\"relateId\":\"e1\"}}", JSInfo.class));
        final CompanyDetailsActivity detail = next(CompanyDetailsActivity.class);
        waitUntil(() -> screen(detail).contains("广东省科学技术奖二等奖")
                && textOf(detail.findViewById(R.id.tv_honor_enterprise)).trim().equals("(2)"));
        // Unlike the first test, this company has a prize, so the prize count is "(1)" and the
        // prize block stays visible.
        assertEquals("(1)", textOf(detail.findViewById(R.id.tv_prize_enterprise)).trim());
        // the credit code came with the profile, so the prize list opens with it
        detail.findViewById(R.id.tv_prize_more).performClick();
        // The same activity class shows prizes; the "获得奖项" title on the screen tells it apart from
        // the honour list.
        CompanyHonorActivity prizes = next(CompanyHonorActivity.class);
        assertTrue(row(waitRows(prizes), 0).contains("奖项名称：广东省科学技术奖二等奖"));
        assertTrue(screen(prizes).contains("获得奖项"));
    }

    private void pick(ListView column, String name) {
        // Builds each cell of the picker column in turn and clicks the first one whose text
        // contains the name; if none matches, fails with the missing name.
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            View cell = column.getAdapter().getView(i, null, column);
            if (textOf(cell).contains(name)) {
                // Clicks the cell's ll_city_layout rather than issuing an item click on the
                // column, then idles so the next column is filled.
                cell.findViewById(R.id.ll_city_layout).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void industrialParks() throws Exception {
        loginAs("13800000018", "pass1234");
        launch(MainActivity.class);
        settle(300);
        // the home grid's 产业园区 entry opens the list with a plain intent
        final IndustrialParkActivity parks = launch(IndustrialParkActivity.class);
        final ListView list = waitRows(parks);
        // With no city chosen yet, the summary names Guangzhou and counts two parks.
        assertTrue(screen(parks).contains("广州 共找到2个园区"));

        parks.findViewById(R.id.tv_park_address).performClick();
        // The address label shows a popup window; Robolectric's latest popup for the application
        // is the three-column region picker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick((ListView) popup.getContentView().findViewById(R.id.lv_city_first), "广东");
        pick((ListView) popup.getContentView().findViewById(R.id.lv_city_second), "深圳");
        pick((ListView) popup.getContentView().findViewById(R.id.lv_city_third), "南山");
        // Choosing a third-level entry dismisses the popup.
        assertFalse(popup.isShowing());
        // The summary changes to the district with one park; loaded() must also be non-null, since
        // the list is swapped out during the reload.
        waitUntil(() -> screen(parks).contains("南山区 共找到1个园区") && loaded(parks) != null);
        assertTrue(row(list, 0).contains("深圳湾科技生态园"));

        tap(list, 0);
        final IndustrialParkDetailActivity detail = next(IndustrialParkDetailActivity.class);
        waitUntil(() -> screen(detail).contains("0755-00000003"));
        assertTrue(screen(detail).contains("面向集成电路、人工智能的创新产业园区。"));
        assertTrue(screen(detail).contains("园区企业(1)"));

        detail.findViewById(R.id.ll_park_enterprise).performClick();
        ParkEnterpriseActivity enterprises = next(ParkEnterpriseActivity.class);
        ListView companies = waitRows(enterprises);
        assertTrue(row(companies, 0).contains("深圳芯算半导体有限公司"));
        tap(companies, 0);
        // Only the started intent is taken, not a launched activity, so the test checks the target
        // class and extras without opening the profile.
        Intent company = nextStarted();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        // The company extra, keyed by the profile's simple class name, carries the company's
        // credit code.
        assertEquals("91440305MA5D2B0005", company.getStringExtra(CompanyDetailsActivity.class.getSimpleName()));

        detail.findViewById(R.id.ll_park_policy).performClick();
        ParkPolicyActivity policies = next(ParkPolicyActivity.class);
        tap(waitRows(policies), 0);
        Intent policy = nextStarted();
        assertEquals(PolicyDetailsActivity.class.getName(), policy.getComponent().getClassName());
        // The policy extra only has to be non-empty; its value depends on the server's park policy
        // list.
        assertTrue(policy.getStringExtra(PolicyDetailsActivity.class.getSimpleName()).length() > 0);
    }

    @Test
    public void guestsTappingRowsAreAskedToLogIn() {
        // No login here: each row tap raises a login prompt instead of starting a detail screen.
        QueryCompanyActivity query = launch(QueryCompanyActivity.class);
        tap(waitRows(query), 0);
        IndustrialParkActivity parks = launch(IndustrialParkActivity.class);
        tap(waitRows(parks), 0);
        assertNull(nextStarted());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(textOf(prompt.getWindow().getDecorView()).contains("您尚未登录, 登录后可查看详细信息"));
        // Two prompts in total, one for each tapped list.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void membersOnlyCompanyOffersMembership() throws Exception {
        loginAs("13800000217", "pass1234");
        // The simple-name extra carries the credit code and the canonical-name extra carries the
        // company id; both come from one intent that is launched twice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class)
                .putExtra(CompanyDetailsActivity.class.getSimpleName(), "91440112MA5C1A0004")
                .putExtra(CompanyDetailsActivity.class.getCanonicalName(), "e4");
        final CompanyDetailsActivity detail = launch(CompanyDetailsActivity.class, intent);
        // The membership offer is the first fragment the profile holds; its dialog window holds
        // the "会员专享" text.
        waitUntil(() -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertTrue(textOf(dialog.getDialog().getWindow().getDecorView()).contains("会员专享"));
        // Confirming the offer starts the payment screen and finishes the profile.
        dialog.getDialog().findViewById(R.id.btn_dialog_ok).performClick();
        idle();
        assertEquals(MemberPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        server.markMember("13800000217");
        final CompanyDetailsActivity member = launch(CompanyDetailsActivity.class, intent);
        waitUntil(() -> screen(member).contains("广州康研生物医药有限公司"));
        // After markMember, relaunching the same intent shows the profile with no offer fragment
        // added.
        assertTrue(member.getSupportFragmentManager().getFragments().isEmpty());
    }
}
