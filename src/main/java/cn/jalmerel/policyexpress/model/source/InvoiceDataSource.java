/*
 * Pages through InvoiceBean records, 50 per page, relaying each page to the framework's
 * ResponseSender. refresh sets pageNum to 1 and loadMore increments it before loadData posts the
 * request. A successful page ends paging when it holds fewer items than the page size. Failures
 * decrement the counter, and the onFail overload that carries a status code passes the code and
 * message to an optional ResultCallback.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ResultCallback;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceBean;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDataSource implements IAsyncDataSource<List<InvoiceBean>> {
    /**
     * Sent as "pageNum". A failed request decrements it, but never below 1.
     */
    private int pageNum = 1;
    /**
     * Starts false, so load-more stays unavailable until a full page has arrived.
     */
    private boolean hasMore = false;
    private ApiRequest api;
    private String id;
    private int pageSize = 50;
    private Activity activity;
    private ResultCallback listener;

    public InvoiceDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<InvoiceBean>> sender) throws Exception {
        pageNum = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<InvoiceBean>> sender) throws Exception {
        pageNum++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(ResponseSender<List<InvoiceBean>> sender) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/invoice/invoice/app/getInvoiceList", new String[][]{
                {"pageNum",  pageNum + ""},
                {"pageSize", pageSize + ""}
        });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(activity)
                .build().execute(new JsonResponseCallback<InvoiceRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Uses the live counter, not the page this request asked for, so a failure
                // decrements whatever value pageNum holds when the callback runs.
                if (pageNum > 1) pageNum--;
                sender.sendError(e);
            }

            @Override
            public void onSuccess(InvoiceRoot result, int id) {
                if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                    // The local holds this page's item count, not a page total. A page of 49 ends
                    // paging, while exactly 50 keeps it open. A list of exactly 50 items therefore
                    // needs one more, empty response before hasMore turns false.
                    int pageCount = result.getPageContent().size();
                    if (pageCount < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    sender.sendData(result.getPageContent());
                } else {
                    // An empty or missing page is sent as an empty list, which also ends paging.
                    hasMore = false;
                    sender.sendData(new ArrayList<InvoiceBean>());
                }
            }

            @Override
            public void onFail(String msg) {
                if (pageNum > 1) pageNum--;
                sender.sendError(new Exception(msg));
            }

            // Runs the superclass handling first, then hands the status code and message to the
            // listener if one is set.
            @Override
            public void onFail(String msg, int s) {
                super.onFail(msg, s);
                if (listener != null) {
                    listener.onResult(s, msg);
                }
            }
        });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Optional. It only receives failures that arrive through the onFail overload with a status
     * code.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
