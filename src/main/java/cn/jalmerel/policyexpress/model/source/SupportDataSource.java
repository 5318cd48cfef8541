/*
 * Loads the complete list of project approvals for one project notice in a single request, for a
 * list framework that calls refresh and loadMore. Both methods send the same POST carrying only
 * the notice ID, and hasMore() returns false, so the source keeps no paging state. The callback
 * passes the server's list to the sender. It sends an empty list when the server has none, and
 * passes any error or failure message on as an exception.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalRoot;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class SupportDataSource implements IAsyncDataSource<List<ProjectApprovalBean>> {
    private Activity activity;//上下文
    private Boolean hasMore;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null.
     */
    private String projectNoticeId;//项目通知ID

    public SupportDataSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * Use this constructor when the approvals must belong to a specific notice.
     */
    public SupportDataSource(Activity activity, String projectNoticeId) {
        this.activity = activity;
        this.projectNoticeId = projectNoticeId;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        // There is no page counter here, so a refresh re-requests the whole list.
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        // Sends the same request as refresh, because the endpoint takes no page parameters.
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    //加载数据
    private RequestHandle loadData(final ResponseSender<List<ProjectApprovalBean>> sender) {
        HashMap<String, String> parameters = new HashMap<>();
        // String concatenation turns a null ID into the text "null", so this parameter is always
        // present in the body.
        parameters.put("projectNoticeId", "" + projectNoticeId);//项目通知ID

        ApiRequest api = new ApiRequest("https://api.policy.example:19082/project/projectApproval/app/getCompleteProjectList",
                StringUtils.mapToStringArrys(parameters));

        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build().execute(new JsonResponseCallback<ProjectApprovalRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {//没网
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                sender.sendError(e);
            }

            @Override
            public void onSuccess(ProjectApprovalRoot response, int id) {
                // A null or empty pageContent is replaced by an empty list, so the sender always
                // gets a non-null list.
                if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                    sender.sendData(response.getPageContent());
                } else {
                    hasMore = false;
                    sender.sendData(new ArrayList<ProjectApprovalBean>());
                }
            }

            // A failure message from the callback is wrapped in a plain Exception so the sender
            // sees one error type.
            @Override
            public void onFail(String msg) {
                sender.sendError(new Exception(msg));
            }
        });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
