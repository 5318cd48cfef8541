/*
 * Pages through the user's project match records, ten per request, for the shizhefei MVC list
 * framework. refresh and loadMore set the page field and pass its value into loadData, which posts
 * pageSize and curPage. The reply's canGetNextPage flag, rather than a total count, decides
 * hasMore. Failures roll page back by one and send an error, so a retried loadMore re-requests the
 * failed page.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.project.ExportBean;
import cn.jalmerel.policyexpress.model.bean.project.ExportRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class DataExportDataSource implements IAsyncDataSource<List<ExportBean>> {

    private ApiRequest api;

    /**
     * 1-based and shared with the callbacks, which read and decrement this field itself, not the
     * pageNumber argument.
     */
    private int page = 1;
    private boolean hasMore = true;
    private int pageSize = 10;
    private Activity activity;

    public DataExportDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<ExportBean>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<ExportBean>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * pageNumber is the page value captured at call time; only the request body uses it.
     */
    private RequestHandle loadData(final ResponseSender<List<ExportBean>> sender, final int pageNumber) {
        api = new ApiRequest("https://service.example:19082/project/app/projectMatch/getMyMatchList", new String[][]{
                {"pageSize", pageSize + ""},
                {"curPage", pageNumber + ""}
        });
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<ExportRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // HTTP errors are replaced by a fixed user-facing message, while onFail
                        // keeps the server's text.
                        if (page > 1) page--;
                        sender.sendError(new Exception("很遗憾，没有找到相关信息，请刷新试试！"));
                    }

                    @Override
                    public void onSuccess(ExportRoot root, int id) {
                        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                            // Any canGetNextPage value other than 0 means another page is
                            // available.
                            if (root.getCanGetNextPage() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(root.getPageContent());
                        } else {
                            // An empty or missing page ends paging without consulting
                            // canGetNextPage.
                            hasMore = false;
                            sender.sendData(new ArrayList<ExportBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (page > 1) page--;
                        sender.sendError(new Exception(msg));
                    }
                });
        // Returns a handle built from the shared OkHttpUtils instance and the activity that tags
        // the request.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
