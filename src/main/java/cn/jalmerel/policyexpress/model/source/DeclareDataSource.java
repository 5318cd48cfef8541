/*
 * Loads pages of DeclareBean items, filtered by an optional city, department type, file level,
 * keyword and year that callers set before loading. Each refresh or loadMore builds a parameter
 * map from the page, the page size and the non-empty filters, then posts it. A successful response
 * sets hasMore from the reported total, passes that total to an optional CountCallback and stores
 * any product code the response carries. The page each call asked for is captured, so a failure
 * rolls the counter back only if no newer request has moved it.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeclareDataSource implements IAsyncDataSource<List<DeclareBean>> {
    /**
     * One-based page counter. refresh sets it to 1, loadMore increments it, and restorePage may
     * step it back after a failure.
     */
    private int page = 1;
    /**
     * Taken from the response's otherInfo on success and read through getProductCode. It stays
     * null until a response supplies a non-empty value.
     */
    private String productCode;
    private boolean hasMore = true;
    private int pageSize = 10;
    private ApiRequest api;
    /**
     * Optional. It gets onRefresh before each request and onCountChanged with the total after each
     * non-empty page.
     */
    private CountCallback mDataCountListener;

    /**
     * Each filter field is sent only when TextUtils.isEmpty is false, so setting it to null or ""
     * drops it from the next request. Changes take effect on the next refresh or loadMore.
     */
    private String cityId;
    private String depType;
    private String fileLevel;
    private String keyWord;
    private String year;

    private Activity activity;

    public DeclareDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<DeclareBean>> sender) throws Exception {
        page = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<DeclareBean>> sender) throws Exception {
        page++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(ResponseSender<List<DeclareBean>> sender) {
        // Snapshot of the page this call requests. The callbacks compare it with the live field,
        // because another refresh or loadMore can change page before this response arrives.
        final int requestPage = page;
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pageSize", pageSize + "");
        mParams.put("curPage", page + "");
        if (!TextUtils.isEmpty(cityId)) {
            mParams.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(depType)) {
            mParams.put("depType", depType);
        }
        if (!TextUtils.isEmpty(fileLevel)) {
            mParams.put("fileLevel", fileLevel);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            mParams.put("keyWord", keyWord);
        }
        if (!TextUtils.isEmpty(year)) {
            mParams.put("year", year);
        }
        // The map is turned into the nested-array form that ApiRequest takes, via
        // StringUtils.mapToStringArrys.
        api = new ApiRequest("https://api.example:19082/project/projectDeclare/app/getProjectDeclareList", StringUtils.mapToStringArrys(mParams));
        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build().execute(new JsonResponseCallback<DeclareRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
                // Fires for load-more requests as well as refreshes, and runs even when the
                // no-network error has just been sent.
                if (mDataCountListener != null) {
                    mDataCountListener.onRefresh();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                restorePage(requestPage);
                sender.sendError(e);
            }

            @Override
            public void onSuccess(DeclareRoot result, int id) {
                // Only a present, non-empty code replaces the stored one, so an earlier code
                // survives responses that lack it.
                if (result.getOtherInfo() != null && !TextUtils.isEmpty(result.getOtherInfo().getProductCode())) {
                    setProductCode(result.getOtherInfo().getProductCode());
                }

                if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                    // Despite its name, this holds the total item count, compared with the live
                    // page times pageSize. With pageSize 10 and a total of 25, page 2 keeps paging
                    // open (25 ≥ 20) and page 3 ends it (25 < 30). With a total of exactly 20 on
                    // page 2, paging stays open until an empty page 3 arrives.
                    int pageCount = result.getTotal();
                    if (pageCount < page * pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    // Empty pages skip the count listener, so it keeps the last non-empty total.
                    if (mDataCountListener != null) {
                        mDataCountListener.onCountChanged(result.getTotal());
                    }
                    sender.sendData(result.getPageContent());
                } else {
                    hasMore = false;
                    sender.sendData(new ArrayList<DeclareBean>());
                }
            }

            @Override
            public void onFail(String msg) {
                restorePage(requestPage);
                sender.sendError(new Exception(msg));
            }
        });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Steps back one page only if the failed request was past page 1 and the counter still equals
     * it. For example, a failed page 3 gives 2, but if a refresh has since reset page to 1, the
     * counter is left alone.
     */
    private void restorePage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page = requestPage - 1;
        }
    }


    /**
     * The new size is used from the next request. hasMore multiplies the current page by it, so
     * change it only together with a refresh.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDataCountListener(CountCallback dataCountListener) {
        mDataCountListener = dataCountListener;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public void setFileLevel(String fileLevel) {
        this.fileLevel = fileLevel;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
