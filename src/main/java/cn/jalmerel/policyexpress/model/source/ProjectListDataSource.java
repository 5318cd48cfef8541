/*
 * Loads pages of subscription info for a subscription id and parses them as declaration items for
 * a paging list through IAsyncDataSource. refresh resets pageNumber to 1 and loadMore increments
 * it before loadData posts curPage, pageSize, a fixed readState of "0" and subscribeId to the
 * subscription info endpoint. The endpoint and parameters match the policy subscription list; only
 * the response types DeclareRoot and DeclareBean differ. On success the callback works out hasMore
 * from the total; on failure it restores pageNumber and sends an exception.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareRoot;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectListDataSource implements IAsyncDataSource<List<DeclareBean>> {

    private Activity activity;

    private ApiRequest api;

    private int pageNumber = 1;
    /**
     * Starts true and is recomputed whenever onSuccess runs.
     */
    private boolean hasMore = true;
    private int pageSize = 10;

    /**
     * Changing it with setSubscribeId affects the next request only; call refresh so paging
     * restarts at page 1.
     */
    private String subscribeId;

    public ProjectListDataSource(Activity activity, String subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<DeclareBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<DeclareBean>> sender) throws Exception {
        pageNumber++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<DeclareBean>> sender) {

        // readState is a fixed value, so only paging and subscribeId vary from one request to the
        // next.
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
                .execute(new JsonResponseCallback<DeclareRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // Reports the no-network message to the sender ahead of the request.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Restores the page index that loadMore advanced, so the next loadMore
                        // asks for the same page again.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(DeclareRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // With a total of 12 and pageSize 10, page 1 gives 12 < 10, which is
                            // false, so hasMore is true; page 2 gives 12 < 20, which sets it to
                            // false.
                            if (response.getTotal() < pageNumber * pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty page is sent as an empty list and stops further
                            // paging.
                            hasMore = false;
                            sender.sendData(new ArrayList<DeclareBean>());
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
