/*
 * Pages through enterprises ten at a time for the shizhefei MVC list framework, either across all
 * enterprises or within one park when parkId is set. refresh resets curPage to 1 and loadMore
 * advances it, then loadData posts curPage, pageSize and the optional keyword and park filters.
 * The JSON callback sets hasMore from the server total and passes the page content to the
 * ResponseSender. On a failed request curPage is stepped back, so a retried loadMore asks for the
 * same page again, and an optional GetDataCountListener hears when a page-1 load starts and what
 * total each success reports.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.CompanyBean;
import cn.jalmerel.policyexpress.model.bean.home.CompanyRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class CompanyDataSource implements IAsyncDataSource<List<CompanyBean>> {

    private GetDataCountListener listener;
    /**
     * 1-based page number. It stays 0 until refresh runs, so a loadMore before any refresh
     * requests page 1.
     */
    private int curPage;
    private int pageSize = 10;
    /**
     * Starts true; each successful reply sets it from the total, and a null reply sets it false.
     */
    private boolean hasMore = true;
    private Activity activity;
    private String keyword;
    private String parkId; // 园区id

    public CompanyDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<CompanyBean>> sender) throws Exception {
        curPage = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<CompanyBean>> sender) throws Exception {
        curPage++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<CompanyBean>> sender) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyWord", keyword);
        }
        if(!TextUtils.isEmpty(parkId)){
            map.put("parkId", parkId);
        }

        ApiRequest api;
        // A non-empty parkId selects the park enterprise list endpoint and is also sent as parkId.
        // Otherwise the general enterprise list endpoint is used.
        if(!TextUtils.isEmpty(parkId)){
            api = new ApiRequest("https://service.example:19082/park/app/park/getParkEnterpriseList",
                    StringUtils.mapToStringArrys(map));
        }else {
            api = new ApiRequest("https://service.example:19082/enterprise/app/enterprise/getEnterpriseList",
                    StringUtils.mapToStringArrys(map));
        }
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<CompanyRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                        // The listener's onBefore fires only when curPage is 1, so later pages
                        // loaded by loadMore do not trigger it.
                        if (listener != null && curPage == 1) {
                            listener.onBefore();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes loadMore's increment so the next loadMore requests the same page;
                        // page 1 is never stepped below 1. The HTTP exception is replaced by a
                        // fixed user-facing message.
                        if (curPage > 1) curPage--;
                        sender.sendError(new Exception("很遗憾，没有找到相关信息，请刷新试试！"));
                    }

                    @Override
                    public void onSuccess(CompanyRoot root, int id) {
                        if (root == null) {
                            hasMore = false;
                            sender.sendData(new ArrayList<CompanyBean>());
                            return;
                        }
                        // More pages exist while the total exceeds the rows covered so far. With
                        // total 25: page 2 gives 25 > 20, true; page 3 gives 25 > 30, false.
                        if (root.getTotal() > pageSize * curPage) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        // Reports the total on every successful page, not just the first.
                        if (listener != null) {
                            listener.onResult(root.getTotal());
                        }

                        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                            sender.sendData(root.getPageContent());
                        } else {
                            sender.sendData(new ArrayList<CompanyBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Same rollback as onError, but the server's own failure text is kept.
                        if (curPage > 1) curPage--;
                        sender.sendError(new Exception(msg));
                    }
                });

        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setListener(GetDataCountListener listener) {
        this.listener = listener;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }


    /**
     * onBefore signals that a page-1 request has started; onResult carries the total count from
     * each successful non-null reply.
     */
    public interface GetDataCountListener {
        void onResult(int totalCount);

        void onBefore();
    }
}
