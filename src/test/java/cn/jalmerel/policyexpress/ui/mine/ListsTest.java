package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J40 browse history and J41 follows.
 */
public class ListsTest extends MineAreaBase {

    /** The screen's own adapter, without the load-more footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static String row(ListView list, int position) {
        return textOf(rows(list).getView(position, null, list));
    }

    private Intent clickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
        return nextStarted();
    }

    @Test
    public void historyListsViewedItemsAndOpensEach() throws Exception {
        loginAs("13800000021", "secret1");
        String token = ApiRequest.ApiConfig.token;
        post("/data-search/policyInfo/app/getPolicyDetail", "id", "p1", "tokenKey", token);
        post("/project/projectDeclare/app/getProjectDeclareDtl", "id", "d1", "tokenKey", token);
        View page = openMine();
        click(page.findViewById(R.id.tv_user_history_name));
        HistoryActivity history = next(HistoryActivity.class);
        ListView list = history.findViewById(R.id.list_view);
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 2);
        // newest first
        assertTrue(row(list, 0), row(list, 0).contains("科技创新券申领\n浏览时间：") && row(list, 0).endsWith("申报项目\n"));
        assertTrue(row(list, 1).startsWith("关于进一步支持中小企业数字化转型的若干措施\n浏览时间：") && row(list, 1).endsWith("政策\n"));

        Intent declare = clickRow(list, 0);
        assertEquals(DeclareDetailActivity.class.getName(), declare.getComponent().getClassName());
        assertEquals("d1", declare.getStringExtra(DeclareDetailActivity.class.getSimpleName()));
        Intent policy = clickRow(list, 1);
        assertEquals(PolicyDetailsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("p1", policy.getStringExtra(PolicyDetailsActivity.class.getSimpleName()));
    }

    @Test
    public void followsListOnlyDeclarations() throws Exception {
        loginAs("13800000022", "secret1");
        String token = ApiRequest.ApiConfig.token;
        post("/user-behavior/attention/app/addAttention", "relateId", "d1", "isAttention", "1", "tokenKey", token);
        post("/user-behavior/attention/app/addAttention", "relateId", "p1", "isAttention", "1", "tokenKey", token);
        View page = openMine();
        click(page.findViewById(R.id.tv_user_follow_name));
        FollowActivity follows = next(FollowActivity.class);
        ListView list = follows.findViewById(R.id.list_view);
        waitUntil(() -> rows(list) != null && rows(list).getCount() > 0);
        settle(300);
        // the followed policy is not a declaration, so it is not listed here
        assertEquals(1, rows(list).getCount());
        assertTrue(row(list, 0), row(list, 0).contains("科技创新券申领"));
        assertTrue(row(list, 0).contains("发文单位：广州市科学技术局"));
        assertTrue(row(list, 0).contains("最高补助50.0万"));
        Intent declare = clickRow(list, 0);
        assertEquals(DeclareDetailActivity.class.getName(), declare.getComponent().getClassName());
        assertEquals("d1", declare.getStringExtra(DeclareDetailActivity.class.getSimpleName()));
    }
}
