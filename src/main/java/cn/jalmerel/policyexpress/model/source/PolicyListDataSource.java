/*
 * Fetches pages of subscription info items for one subscription id and feeds them to a paging list
 * through IAsyncDataSource. refresh sets pageNumber to 1 and loadMore increments it before calling
 * loadData. loadData posts the page number, the page size, a fixed readState of "0" and the
 * subscribeId. The callback sets hasMore from the reported total and sends either the page
 * contents or an empty list; on failure it restores pageNumber and sends an exception.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.PolicyRoot;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyListDataSource implements IAsyncDataSource<List<PolicyBean>> {

    private Activity activity;

    private ApiRequest api;

    private int pageNumber = 1;
    /**
     * Starts true and is recomputed from each response that reaches onSuccess.
     */
    private boolean hasMore = true;
    private int pageSize = 10;

    /**
     * Sent as-is on each request. Changing it with setSubscribeId affects only later requests, so
     * refresh is needed to start again from page 1.
     */
    private String subscribeId;

    public PolicyListDataSource(Activity activity, String subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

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

        // The readState value is fixed; only the paging fields and subscribeId change between
        // requests.
        ApiRequest apiRequest = new ApiRequest("https://api.policy.example:19082/subscribe/subscribe/app/getSubscribeInfoList", new String[][]{
                {"curPage", pageNumber + ""},
                {"pageSize", pageSize + ""},
                {"readState", "0"},
                {"subscribeId", subscribeId}}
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

                        // Reports the no-network message to the sender before the request is sent.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back loadMore's increment so the next loadMore asks for the failed
                        // page again; a failed refresh stays at page 1.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(PolicyRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // With a total of 10 and pageSize 10, page 1 gives 10 < 10, which is
                            // false, so hasMore stays true. One more loadMore then returns an
                            // empty page, and the else branch sets hasMore to false.
                            if (response.getTotal() < pageSize * pageNumber) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty page is sent as an empty list, and it also ends
                            // paging.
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

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }
}
