/*
 * Pages through MemberPageContent entries, 15 per page, for a refresh/load-more list. refresh
 * resets page to 1 and loadMore advances it, and both pass the value to loadData, whose callbacks
 * roll the counter back from that parameter when a request fails. Unlike the other sources, the
 * request keys are "PageSize" and "CurPage". A successful response ends paging when it returns
 * fewer than 15 items.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.mine.MemberPageContent;
import cn.jalmerel.policyexpress.model.bean.mine.MemberRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListDatasource implements IAsyncDataSource<List<MemberPageContent>> {
    /**
     * One-based page of the latest request. A failed request past the first page sets it back to
     * one less than the page it asked for.
     */
    private int page = 1;
    /**
     * Starts true so a load-more is allowed before any response has been seen.
     */
    private boolean hasMore = true;
    private int pageSize = 15;
    private ApiRequest api;
    private Activity activity;

    public MemberListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<MemberPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<MemberPageContent>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    /**
     * The page parameter shadows the field. The callbacks read this captured value, so the
     * rollback is based on the requested page, not on whatever the field holds later.
     */
    private RequestHandle loadData(ResponseSender<List<MemberPageContent>> sender, int page) {
        api = new ApiRequest("https://api.example:19082/user-auth/companymember/app/getCompanyMemberList", new String[][]{
                {"PageSize", pageSize + ""},
                {"CurPage", page + ""}
        });
        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build().execute(new JsonResponseCallback<MemberRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed page 4 sets the field to 3. A failed first page leaves the field
                // unchanged.
                if (page > 1) MemberListDatasource.this.page = page - 1;
                sender.sendError(e);
            }

            @Override
            public void onSuccess(MemberRoot result, int id) {
                if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                    // Number of items in this response. With pageSize 15, 14 items ends paging and
                    // 15 keeps it open, so an exact multiple of 15 ends only after an extra empty
                    // page.
                    int pageCount = result.getPageContent().size();
                    if (pageCount < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    sender.sendData(result.getPageContent());
                } else {
                    // No content counts as the last page, and an empty list is still delivered to
                    // the sender.
                    hasMore = false;
                    sender.sendData(new ArrayList<MemberPageContent>());
                }
            }

            @Override
            public void onFail(String msg) {
                if (page > 1) MemberListDatasource.this.page = page - 1;
                sender.sendError(new Exception(msg));
            }
        });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }


}
