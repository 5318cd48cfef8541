/*
 * Pages through the user's subscription list from a remote endpoint, for a list framework that
 * calls refresh and loadMore. Each call sets the shared page counter and runs loadData. loadData
 * posts the page, page size, the subscription type chosen through setSubscribeType and a fixed
 * isShowLastPushInfo flag. The callback hands each page to the sender and recomputes hasMore from
 * the server total. On failure, restorePage steps the counter back only if no other call has moved
 * it since the request started.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.project.ProjectMatchRoot;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class SubscribeDataSource implements IAsyncDataSource<List<SubscribeBean>> {
    private Activity activity;//上下文
    /**
     * Holds the last request built; each loadData replaces it.
     */
    private ApiRequest api;
    private int pageNumber = 1;
    /**
     * Starts true, and each successful response overwrites it.
     */
    private boolean hasMore = true;// 是否加载更多，默认为true
    private int pageSize = 10;//每页显示数量
    private int subscribeType = 1;//订阅类型，默认为1

    public SubscribeDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribeBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribeBean>> sender) throws Exception {
        pageNumber += 1;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    //加载数据
    private RequestHandle loadData(final ResponseSender<List<SubscribeBean>> sender) {
        // Captures the page this request is for, so restorePage can tell whether pageNumber moved
        // while the call was in flight.
        final int page = pageNumber;
        api = new ApiRequest("https://api.policy.example:19082/subscribe/subscribe/app/getSubscribeList", new String[][]{
                {"curPage", "" + pageNumber},
                {"pageSize", "" + pageSize},
                {"subscribeType", "" + subscribeType},
                {"isShowLastPushInfo", "1"}
        });

        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build().execute(new JsonResponseCallback<ProjectMatchRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {//没网
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                restorePage(page);
                sender.sendError(e);
            }

            @Override
            public void onSuccess(ProjectMatchRoot response, int id) {
                if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                    // With pageSize 10 and total 35, page 3 gives 30, so more remain; page 4 gives
                    // 40, which exceeds 35, and hasMore becomes false.
                    if (response.getTotal() < (pageSize * pageNumber)) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    sender.sendData(response.getPageContent());
                } else {
                    // An empty or null page ends paging but still delivers an empty list to the
                    // sender.
                    hasMore = false;
                    sender.sendData(new ArrayList<SubscribeBean>());
                }
            }

            @Override
            public void onFail(String msg) {
                restorePage(page);
                sender.sendError(new Exception(msg));
            }
        });

        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Read on the next refresh or loadMore, so set it before triggering a reload.
     */
    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    //请求失败时回退页码
    private void restorePage(int page) {
        if (page > 1 && pageNumber == page) {
            pageNumber = page - 1;
        }
    }
}
