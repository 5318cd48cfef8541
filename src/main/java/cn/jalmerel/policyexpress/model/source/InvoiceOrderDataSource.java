/*
 * Pages through InvoiceOrderBean records, 50 per page, and hands each page to the framework's
 * ResponseSender. refresh restarts at pageNum 1 and loadMore advances it, and both rebuild the
 * request body from the current counter in loadData. A successful page sets hasMore from how many
 * items it holds compared with the page size. On failure the counter drops back one page, and
 * failures that carry a status code are also forwarded to an optional ResultCallback.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ResultCallback;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceOrderBean;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceOrderRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceOrderDataSource implements IAsyncDataSource<List<InvoiceOrderBean>> {
    /**
     * One-based counter posted as "pageNum". Failures decrement it, but not below 1.
     */
    private int pageNum = 1;
    /**
     * Initially false, so no load-more is offered before the first full page.
     */
    private boolean hasMore = false;
    private ApiRequest api;
    private int pageSize = 50;
    private Activity activity;
    private ResultCallback listener;

    public InvoiceOrderDataSource(Activity activity) {
        this.activity = activity;
    }

    //刷新
    @Override
    public RequestHandle refresh(ResponseSender<List<InvoiceOrderBean>> sender) throws Exception {
        pageNum = 1;
        return loadData(sender);
    }

    //加载更多
    @Override
    public RequestHandle loadMore(ResponseSender<List<InvoiceOrderBean>> sender) throws Exception {
        pageNum++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }


    private RequestHandle loadData(ResponseSender<List<InvoiceOrderBean>> sender) {
        // The body is built from the live pageNum at call time, so it reflects the increment
        // loadMore has just made.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/invoice/invoice/app/getCanInvoiceOrderList", new String[][]{
                {"pageNum", pageNum + ""},
                {"pageSize", pageSize + ""}
        });

        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(activity)
                .build().execute(new JsonResponseCallback<InvoiceOrderRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Decrements the live counter rather than a snapshot of the requested page. A
                // refresh followed by a late failure of an older page-2 request leaves it at 1.
                if (pageNum > 1) pageNum--;
                sender.sendError(e);
            }

            @Override
            public void onSuccess(InvoiceOrderRoot result, int id) {
                if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                    // The count of items returned in this page. With pageSize 50, a page of 30
                    // ends paging and a page of 50 leaves it open, so a list whose size is a
                    // multiple of 50 ends only after an empty response.
                    int pageCount = result.getPageContent().size();
                    if (pageCount < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    sender.sendData(result.getPageContent());
                } else {
                    // Missing or empty content is treated as the end and sent as an empty list.
                    hasMore = false;
                    sender.sendData(new ArrayList<InvoiceOrderBean>());
                }
            }

            @Override
            public void onFail(String msg) {
                if (pageNum > 1) pageNum--;
                sender.sendError(new Exception(msg));
            }

            // Superclass handling runs first. Then the numeric status and message go to the
            // listener, if set, so the screen can react to the code.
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


    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
