/*
 * Checks the browse history and follow lists in the mine area. Server state is seeded first, by
 * posting detail and follow requests with the logged-in token, before the screens are opened
 * through openMine. Rows are read through the adapter wrapped inside any HeaderViewListAdapter, so
 * counts leave out the load-more footer. clickRow returns the intent that a row click started.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.CompanyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.park.IndustrialParkDetailActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
import cn.jalmerel.policyexpress.ui.project.PrepareProjectActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J40 browse history and J41 follows.
 */
public class ListsTest extends MineAreaBase {

    /** The screen's own adapter, without the load-more footer. */
    private static ListAdapter rows(ListView list) {
        // A ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are
        // added. Unwrapping it gives only the screen's own rows.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Builds a fresh row view at the position from the unwrapped adapter and returns its text.
     */
    private static String row(ListView list, int position) {
        return textOf(rows(list).getView(position, null, list));
    }

    private Intent clickRow(ListView list, int position) {
        // Clicks with a null view, passing the position as both position and id, then idles so the
        // started intent can be collected.
        list.performItemClick(null, position, position);
        idle();
        return nextStarted();
    }

    @Test
    public void historyListsViewedItemsAndOpensEachType() throws Exception {
        loginAs("13800000021", "secret1");
        String token = ApiRequest.ApiConfig.token;
        // Each entry holds a detail endpoint, the item id and the detail screen expected to open
        // it. All six are requested before the history screen is opened.
        String[][] views = {
                {"/data-search/policyInfo/app/getPolicyDetail", "p1", PolicyDetailsActivity.class.getName()},
                {"/project/projectNotice/app/getProjectNoticeDtl", "n1", PrepareProjectActivity.class.getName()},
                {"/project/projectApproval/app/getProjectApprovalDtl", "a1", CompanyProjectActivity.class.getName()},
                {"/project/projectDeclare/app/getProjectDeclareDtl", "d1", DeclareDetailActivity.class.getName()},
                {"/enterprise/app/enterprise/getEnterpriseDtl", "e1", CompanyDetailsActivity.class.getName()},
                {"/park/app/park/app/getParkDtl", "pk1", IndustrialParkDetailActivity.class.getName()}};
        for (String[] view : views) {
            post(view[0], "id", view[1], "tokenKey", token);
        }
        View page = openMine();
        click(page.findViewById(R.id.tv_user_history_name));
        HistoryActivity history = next(HistoryActivity.class);
        ListView list = listOf(history);
        // One row per detail request, six in all.
        waitUntil(() -> rows(list).getCount() == 6);
        // newest first
        assertTrue(row(list, 0), row(list, 0).endsWith("园区\n"));
        // The last row is the first item viewed, the policy.
        assertTrue(row(list, 5).startsWith("关于进一步支持中小企业数字化转型的若干措施\n浏览时间：") && row(list, 5).endsWith("政策\n"));
        for (int i = 0; i < views.length; i++) {
            // The list is newest first, so entry i of views sits at row views.length - 1 - i.
            Intent opened = clickRow(list, views.length - 1 - i);
            assertEquals(views[i][2], opened.getComponent().getClassName());
            // Strips the package to get the simple class name. Each detail screen carries its id
            // under that name, except CompanyDetailsActivity, which uses its canonical name.
            String key = opened.getComponent().getShortClassName().replaceAll(".*\\.", "");
            String id = key.equals("CompanyDetailsActivity")
                    ? opened.getStringExtra(CompanyDetailsActivity.class.getCanonicalName()) : opened.getStringExtra(key);
            assertEquals(views[i][1], id);
        }
    }

    @Test
    public void followsListDeclarationsAndPolicies() throws Exception {
        loginAs("13800000022", "secret1");
        String token = ApiRequest.ApiConfig.token;
        // Follows declaration "d1" and policy "p1". Only the declaration is expected in the main
        // list.
        post("/user-behavior/attention/app/addAttention", "relateId", "d1", "isAttention", "1", "tokenKey", token);
        post("/user-behavior/attention/app/addAttention", "relateId", "p1", "isAttention", "1", "tokenKey", token);
        View page = openMine();
        click(page.findViewById(R.id.tv_user_follow_name));
        FollowActivity follows = next(FollowActivity.class);
        ListView list = listOf(follows);
        waitUntil(() -> rows(list).getCount() > 0);
        // Lets any further rows arrive before asserting that exactly one row is shown.
        settle(300);
        // the followed policy is not a declaration, so it is not listed here
        assertEquals(1, rows(list).getCount());
        assertTrue(row(list, 0), row(list, 0).contains("科技创新券申领"));
        assertTrue(row(list, 0).contains("发文单位：广州市科学技术局"));
        assertTrue(row(list, 0).contains("最高补助50.0万"));
        Intent declare = clickRow(list, 0);
        assertEquals(DeclareDetailActivity.class.getName(), declare.getComponent().getClassName());
        assertEquals("d1", declare.getStringExtra(DeclareDetailActivity.class.getSimpleName()));
        // the followed policy is listed below them and opens its detail page
        View policies = follows.findViewById(R.id.fl_policy);
        // The policy list inside fl_policy loads on its own, so the test waits for its list_view
        // and one row.
        waitUntil(() -> policies.findViewById(R.id.list_view) != null && rows((ListView) policies.findViewById(R.id.list_view)).getCount() == 1);
        assertEquals("p1", clickRow((ListView) policies.findViewById(R.id.list_view), 0).getStringExtra(PolicyDetailsActivity.class.getSimpleName()));
    }
}
