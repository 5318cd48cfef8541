/*
 * Loads one policy detail record through the paging data-source interface, but supports only a
 * one-shot refresh. refresh calls loadData, which posts the id to the detail endpoint and passes
 * the async callbacks back through the ResponseSender: success sends the parsed content, and
 * errors and failures send exceptions. A loading dialog on the owning BaseActivity is shown before
 * the request and dismissed after it. The product code from the response is kept in a field for
 * callers to read after data arrives, and an optional ResultCallback receives the failure code and
 * message.
 */
package cn.jalmerel.policyexpress.model.source;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ResultCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDetailRoot;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDetailsBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class PolicyDetailsDataSource implements IAsyncDataSource<PolicyDetailsBean> {


    /**
     * Serves as the request tag, as the owner of the loading dialog, and is passed to the returned
     * handle.
     */
    private BaseActivity activity;

    /**
     * String concatenation in loadData turns a null id into the text "null", so set it through the
     * constructor or setId before refresh.
     */
    private String id;

    private ResultCallback listener;
    /**
     * Set only by a successful response that has otherInfo. It stays null until then and keeps its
     * old value when a later response lacks otherInfo.
     */
    private String productCode;

    public PolicyDetailsDataSource(BaseActivity activity) {
        this.activity = activity;
    }

    public PolicyDetailsDataSource(BaseActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public RequestHandle refresh(ResponseSender<PolicyDetailsBean> sender) throws Exception {
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<PolicyDetailsBean> sender) throws Exception {
        // There is no pagination here: this handle is null and hasMore reports false, so only
        // refresh loads data.
        return null;
    }

    private RequestHandle loadData(final ResponseSender<PolicyDetailsBean> sender) {


        ApiRequest apiRequest = new ApiRequest("https://api.policy.example:19082/data-search/policyInfo/app/getPolicyDetail", new String[][]{
                {"id", id + ""}
        });

        // Inside the callback methods below, id means the int request parameter, which hides the
        // String field.
        OkHttpUtils
                .postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<PolicyDetailRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // Sends the no-network message ("no network available, check settings and
                        // retry") to the sender before the dialog is shown.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(PolicyDetailRoot response, int id) {

                        if (response.getOtherInfo() != null) {
                            // Stored before sendData, so code that reacts to the delivered data
                            // can already read getProductCode.
                            setProductCode(response.getOtherInfo().getProductCode());
                        }

                        sender.sendData(response.getJsonContent());
                    }

                    @Override
                    public void onFail(String msg) {
                        sender.sendError(new Exception(msg));
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        // Runs the base handling first, then passes the numeric code and message
                        // to the listener; this step is skipped when no listener is set.
                        super.onFail(msg, code);
                        if (listener != null) {
                            listener.onResult(code, msg);
                        }
                    }
                });

        // The handle gets the same activity that was used as the tag on the request above.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return this.productCode;
    }
}
