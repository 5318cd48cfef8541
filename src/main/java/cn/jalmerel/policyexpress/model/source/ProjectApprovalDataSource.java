/*
 * Pages through project approval records with optional search filters, for either the general list
 * or an enterprise's own list. Setters store the keyword, city, department type, year, enterprise
 * id and the company flag. loadData then builds a parameter map that includes only the non-empty
 * filters plus the paging fields, picks one of two endpoints from the flag, and posts the result.
 * refresh and loadMore move pageNumber before each load. The callback works out hasMore from the
 * total, sends the page or an empty list, and rolls pageNumber back on failure.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectApprovalDataSource implements IAsyncDataSource<List<ProjectApprovalBean>>{

    /**
     * Each filter string below is sent only when TextUtils.isEmpty is false, so setting it to null
     * or "" drops it from the next request.
     */
    private String keyWord;

    private String cityId;
    private String depType;
    private String year;
    private String enterpriseId;

    /**
     * Starts false and changes only when onSuccess handles a response.
     */
    private boolean hasMore = false;
    private int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Used as the request tag and passed to the returned handle; setActivity can replace it for
     * later requests.
     */
    private Activity activity;

    /**
     * When true, loadData uses the enterprise project endpoint; when false (the default), it uses
     * the general approval list.
     */
    private boolean isCompany;

    public ProjectApprovalDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ProjectApprovalBean>> sender) throws Exception {
        pageNumber++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<ProjectApprovalBean>> sender) {

        // The paging fields are always present, while the filters below are added one at a time.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("pageSize", pageSize + "");
        mapParams.put("curPage", pageNumber + "");

        if (!TextUtils.isEmpty(keyWord)) {
            mapParams.put("keyWord", keyWord);
        }
        if (!TextUtils.isEmpty(cityId)) {
            mapParams.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(depType)) {
            mapParams.put("depType", depType);
        }
        if (!TextUtils.isEmpty(year)) {
            mapParams.put("year", year);
        }
        if (!TextUtils.isEmpty(enterpriseId)) {
            mapParams.put("enterpriseId", enterpriseId);
        }
        String url = isCompany ? "https://api.policy.example:19082/project/projectApproval/app/getEnterpriseProjectList"
                : "https://api.policy.example:19082/project/projectApproval/app/getProjectApprovalList";
        // StringUtils.mapToStringArrys turns the map into key/value pairs for ApiRequest; because
        // this is a HashMap, the order of those pairs is not fixed.
        ApiRequest apiRequest = new ApiRequest(url, StringUtils.mapToStringArrys(mapParams));

        OkHttpUtils
                .postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<ProjectApprovalRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // Sends the no-network message to the sender before the request goes out.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes loadMore's increment so the next loadMore retries the page that
                        // failed; refresh failures stay at page 1.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(ProjectApprovalRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // Here the product is written as pageNumber * pageSize, which is the
                            // same test as in the other sources. With a total of 15, page 1 gives
                            // 15 < 10, which is false, so hasMore is true; page 2 gives 15 < 20,
                            // so hasMore is false.
                            if (response.getTotal() < pageNumber * pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // No results, for example when filters match nothing, are delivered as
                            // an empty list and stop paging.
                            hasMore = false;
                            sender.sendData(new ArrayList<ProjectApprovalBean>());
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

    /**
     * The setters do not reset pageNumber, so after changing filters or the endpoint flag, call
     * refresh to start again from page 1.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
