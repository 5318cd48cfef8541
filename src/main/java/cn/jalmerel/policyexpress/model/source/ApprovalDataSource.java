/*
 * Supplies the enterprise project approval list to the shizhefei MVC list framework as one unpaged
 * request. refresh and loadMore both delegate to loadData, which posts an optional enterpriseName
 * filter and routes the reply to the ResponseSender. HTTP errors and server failure messages
 * become errors, and a successful reply yields its content list or an empty list. An optional
 * CountCallback hears onRefresh before each request and onCountChanged with the server total
 * whenever rows arrive.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalRoot;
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

public class ApprovalDataSource implements IAsyncDataSource<List<ProjectApprovalBean>> {

    /**
     * Rebuilt on every loadData call; only the most recent request is held.
     */
    private ApiRequest api;
    private CountCallback mDataCountListener;
    private Activity activity;
    /**
     * Optional filter; when null or empty, no enterpriseName key is sent at all.
     */
    private String enterpriseName;

    public ApprovalDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        return loadData(sender);
    }

    /**
     * Sends exactly the same request as refresh, since there is no page counter to advance.
     */
    @Override
    public RequestHandle loadMore(final ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        return loadData(sender);
    }

    private RequestHandle loadData(final ResponseSender<List<ProjectApprovalBean>> sender) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(enterpriseName)) {
            map.put("enterpriseName", enterpriseName);
        }
        // StringUtils.mapToStringArrys turns the map into the key/value array form that ApiRequest
        // pairs with the fixed endpoint.
        api = new ApiRequest("https://service.example:19082/project/projectApproval/app/getEnterpriseProjectList",
                StringUtils.mapToStringArrys(map));
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<ProjectApprovalRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Checked as the call is about to go out. With no network the sender
                        // receives an error with a user-facing no-network message, and onRefresh
                        // below still fires.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                        if (mDataCountListener != null) {
                            mDataCountListener.onRefresh();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(ProjectApprovalRoot root, int id) {

                        // The count listener is told the total only when rows came back. An empty
                        // or missing page sends an empty list and leaves the last reported count
                        // as it was.
                        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                            if (mDataCountListener != null) {
                                mDataCountListener.onCountChanged(root.getTotal());
                            }
                            sender.sendData(root.getPageContent());
                        } else {
                            sender.sendData(new ArrayList<ProjectApprovalBean>());
                        }
                    }

                    // Server-reported failure text is wrapped as the error passed to the sender.
                    @Override
                    public void onFail(String msg) {
                        sender.sendError(new Exception(msg));
                    }
                });

        // The returned handle wraps the shared OkHttpUtils instance and the same activity used as
        // the request tag.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Always false, so after any load this source reports that no further page exists.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    public void setDataCountListener(CountCallback mDataCountListener) {
        this.mDataCountListener = mDataCountListener;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

}
