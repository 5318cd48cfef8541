/*
 * Loads the user's orders page by page for a shizhefei MVC list. refresh and loadMore set pageNum,
 * and loadData posts pageNum and pageSize through OkHttpUtils, tagged with the activity. The
 * callback sends the page or an error to the ResponseSender and sets hasMore. A ResultCallback
 * registered with setListener also receives the code and message of failures that arrive through
 * the coded onFail overload.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ResultCallback;
import cn.jalmerel.policyexpress.model.bean.mine.OrderBean;
import cn.jalmerel.policyexpress.model.bean.mine.OrderRoot;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDataSource implements IAsyncDataSource<List<OrderBean>> {

    private int pageNum = 1;
    /**
     * Starts false, so the list offers no load-more until a successful response sets it.
     */
    private boolean hasMore = false;
    private ApiRequest api;
    private ResultCallback listener;
    private Activity activity;
    private String id;

    private int pageSize = 10;

    public OrderDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<OrderBean>> sender) throws Exception {
        // pageNum resets to 1 on refresh. loadMore increments it before the request, and a failed
        // request steps it back.
        pageNum = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<OrderBean>> sender) throws Exception {
        pageNum++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }


    private RequestHandle loadData(final ResponseSender<List<OrderBean>> sender) {
        // Captures the page this request was built for. The failure handlers step pageNum back
        // only while it still equals this value, so a later refresh or loadMore is not undone. For
        // example, loadMore moves pageNum to 3 and the request fails: pageNum returns to 2. If a
        // refresh has meanwhile reset pageNum to 1, it is left alone.
        final int page = pageNum;
        // The body carries only the two paging parameters; no filters are sent.
        ApiRequest api = new ApiRequest("https://api.example:19082/order/app/getUserOrder", new String[][]{
                {"pageNum", pageNum + ""},
                {"pageSize", pageSize + ""}
        });
        OkHttpUtils
                .postString()
                .url(api.url)
                .tag(activity)
                .content(api.body)
                .build()
                .execute(new JsonResponseCallback<OrderRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            // When offline, the page is stepped back before the error is sent, so
                            // the next loadMore asks for the same page.
                            if (page > 1 && pageNum == page) pageNum--;
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (page > 1 && pageNum == page) pageNum--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(OrderRoot data, int i) {
                        if (data.getPageContent() != null && data.getPageContent().size() > 0) {
                            // With pageSize 10, a page of 10 orders keeps hasMore true, and a page
                            // of 4 ends paging.
                            if (data.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(data.getPageContent());
                        } else {
                            // A null or empty page ends paging and still delivers an empty list to
                            // the sender.
                            hasMore = false;
                            sender.sendData(new ArrayList<OrderBean>());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (page > 1 && pageNum == page) pageNum--;
                        sender.sendError(new Exception(message));
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        // After the superclass handling, the error code and message are forwarded
                        // to the listener when one is set.
                        super.onFail(message, errorCode);
                        if (listener != null) {
                            listener.onResult(errorCode, message);
                        }

                    }
                });

        // Cancelling this handle cancels every request tagged with the activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }


    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null listener is allowed; the coded failure then reaches only the superclass.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
