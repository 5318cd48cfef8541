/*
 * Pages through one enterprise's honours or prizes, ten per request, for the shizhefei MVC list
 * framework. setCreditCode picks the enterprise and setPrize chooses which of two list endpoints
 * loadData posts to. refresh resets pageNumber to 1 and loadMore advances it, and the reply
 * callback sets hasMore from the server total and forwards rows or an empty list to the
 * ResponseSender. A failed request steps pageNumber back so the same page can be asked for again.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.HonorBean;
import cn.jalmerel.policyexpress.model.bean.home.HonorRoot;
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

public class CompanyHonorDataSource implements IAsyncDataSource<List<HonorBean>> {

    private String creditCode;
    /**
     * Starts false and only turns true after a non-empty page whose total reaches the requested
     * range.
     */
    private boolean hasMore = false;
    /**
     * Starts at 1, so a loadMore before any refresh asks for page 2.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private boolean isPrize;
    private Activity activity;

    public CompanyHonorDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<HonorBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<HonorBean>> sender) throws Exception {
        pageNumber += 1;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<HonorBean>> sender) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("curPage", pageNumber + "");
        // Without a credit code, no creditCode key is sent.
        if (!TextUtils.isEmpty(creditCode)) {
            map.put("creditCode", creditCode);
        }
        String url;
        // loadData reads isPrize and creditCode on every call, and the setters trigger no reload,
        // so both should be set before refresh.
        if (isPrize) {
            url = "https://service.example:19082/enterprise/app/enterprise/getEnterprisePrizeList";
        } else {
            url = "https://service.example:19082/enterprise/app/enterprise/getEnterpriseHonorList";
        }
        ApiRequest api = new ApiRequest(url, StringUtils.mapToStringArrys(map));
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<HonorRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Sends the no-network error to the sender; there is no count listener to
                        // notify in this source.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Steps back loadMore's increment so a retry asks for the same page. The
                        // exception from the HTTP layer is passed on unchanged.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(HonorRoot root, int id) {
                        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                            // hasMore stays true unless the total falls short of the rows covered
                            // so far. With total 25: page 2 gives 25 < 20, false, so hasMore is
                            // true; page 3 gives 25 < 30, true, so hasMore is false.
                            if (root.getTotal() < pageNumber * pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }

                            sender.sendData(root.getPageContent());
                        } else {
                            // An empty or missing page ends paging whatever the reported total.
                            hasMore = false;
                            sender.sendData(new ArrayList<HonorBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Same rollback as onError, with the server's failure text wrapped as the
                        // error.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(new Exception(msg));
                    }
                });

        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setPrize(boolean prize) {
        isPrize = prize;
    }
}
