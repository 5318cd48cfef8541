/*
 * Pages through export records for a refresh/load-more list, posting the page number and page size
 * and relaying each page of RecordBean items to the framework's ResponseSender. refresh resets the
 * page counter to 1 and loadMore advances it, then both call loadData. loadData receives the
 * requested page as a parameter, so the failure callbacks can roll the counter back from that
 * value. Whether another page exists comes from a flag in the server response, which hasMore then
 * reports.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.RecordBean;
import cn.jalmerel.policyexpress.model.bean.home.RecordRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class DataRecordDataSource implements IAsyncDataSource<List<RecordBean>> {

    /**
     * One-based page of the latest request. loadMore raises it before sending, and a failed
     * request steps it back so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Starts true so the first load-more is allowed. Every successful response overwrites it.
     */
    private boolean hasMore = true;
    private int pageSize = 10;
    private ApiRequest api;

    private Activity activity;

    public DataRecordDataSource(Activity activity) {
        this.activity = activity;
    }

    //刷新
    @Override
    public RequestHandle refresh(final ResponseSender<List<RecordBean>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    //加载更多
    @Override
    public RequestHandle loadMore(final ResponseSender<List<RecordBean>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }


    private RequestHandle loadData(ResponseSender<List<RecordBean>> sender, int page) {

        // The parameter shadows the field, so the body carries the value passed in. For example,
        // curPage is "3" after a refresh and two load-mores.
        api = new ApiRequest("https://api.example:19082/data-store/app/export/getMyExportRecordList", new String[][]{
                {"pageSize", pageSize + ""},
                {"curPage", page + ""}
        });
        // The request is tagged with the activity, the same object the returned handle is built
        // with.
        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build()
                .execute(new JsonResponseCallback<RecordRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Without a network the sender gets an error here, but execution of the
                        // request continues.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Rolls back only pages after the first. A failed page 3 sets the counter
                        // to 2, while a failed refresh leaves it at 1.
                        if (page > 1) DataRecordDataSource.this.page = page - 1;
                        sender.sendError(new Exception("\u5f88\u9057\u61be\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u4fe1\u606f\uff0c\u8bf7\u5237\u65b0\u8bd5\u8bd5\uff01"));
                    }

                    @Override
                    public void onSuccess(RecordRoot result, int id) {
                        if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                            // A canGetNextPage of 0 ends paging, and any other value keeps it
                            // open.
                            if (result.getCanGetNextPage() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(result.getPageContent());
                        } else {
                            // Missing or empty page content counts as the end of the list. An
                            // empty list is still sent, so the sender gets a result for this load.
                            hasMore = false;
                            sender.sendData(new ArrayList<RecordBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (page > 1) DataRecordDataSource.this.page = page - 1;
                        sender.sendError(new Exception(msg));
                    }

                });
        // The handle is built from the shared OkHttpUtils instance and the same activity used as
        // the request tag.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

}
