/*
 * Pages through a policy list from an endpoint the caller chooses, using the IAsyncDataSource
 * refresh/loadMore contract. Both entry points adjust pageNumber and call loadData, which posts
 * only curPage and pageSize to the given URL. The callback works out hasMore from the server
 * total, tells an optional CountCallback when a request starts and what the total is, and sends
 * the page or an error to the ResponseSender. A failed request rolls pageNumber back so it stays
 * in line with the last page actually loaded.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.PolicyRoot;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyUserDataSource implements IAsyncDataSource<List<PolicyBean>> {

    private Activity activity;
    /**
     * The request body holds only paging fields, so this URL alone decides which policy list is
     * fetched.
     */
    private String url;

    /**
     * One-based page index. loadMore increments it ahead of the request, and a failure reverts it.
     */
    private int pageNumber = 1;
    /**
     * Starts false and is set only from successful responses.
     */
    private boolean hasMore = false;
    private int pageSize = 10;

    public PolicyUserDataSource(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Optional listener: onRefresh runs before each request, and onCountChanged receives the total
     * after each non-empty page.
     */
    private CountCallback mDataCountListener;

    @Override
    public RequestHandle refresh(ResponseSender<List<PolicyBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<PolicyBean>> sender) throws Exception {
        pageNumber++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<PolicyBean>> sender) {

        ApiRequest apiRequest = new ApiRequest(url, new String[][]{
                {"curPage", pageNumber + ""},
                {"pageSize", pageSize + ""}}
        );

        OkHttpUtils
                .postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<PolicyRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                        if (mDataCountListener != null) {
                            // Fires for loadMore requests as well as refreshes.
                            mDataCountListener.onRefresh();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reverts loadMore's increment so a retry fetches the same page; the guard
                        // keeps page 1 after a failed refresh.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(PolicyRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // With a total of 35 and pageSize 10, pages 1 to 3 compute 35 < 10, 35
                            // < 20 and 35 < 30, all false, so hasMore stays true. Page 4 gives 35
                            // < 40, which sets hasMore to false.
                            if (response.getTotal() < pageSize * pageNumber) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            if (mDataCountListener != null) {
                                // Empty pages skip this call, so listeners keep the last total
                                // they received.
                                mDataCountListener.onCountChanged(response.getTotal());
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A missing or empty page ends paging and is delivered as an empty
                            // list.
                            hasMore = false;
                            sender.sendData(new ArrayList<PolicyBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(new Exception(msg));
                    }

                });

        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    public void setDataCountListener(CountCallback countListener) {
        mDataCountListener = countListener;
    }

    /**
     * Returns the fixed page size of 10 used in every request.
     */
    public int getPageSize() {
        return pageSize;
    }
}
