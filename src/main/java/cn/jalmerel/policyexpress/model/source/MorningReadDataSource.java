/*
 * Supplies pages of ReadBean items to a shizhefei MVC list through IAsyncDataSource. refresh
 * resets the page counter to 1 and loadMore advances it; both then call loadData, which posts a
 * body of paging and filter parameters through OkHttpUtils, tagged with the activity. The
 * asynchronous callback passes the page or an error to the ResponseSender and updates hasMore,
 * which the list reads before it asks for another page. setKeyword and setType take effect on the
 * next request, because loadData reads them each time it builds the body.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.read.ReadBean;
import cn.jalmerel.policyexpress.model.bean.read.ReadRoot;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品 : 政策解读
 * 描述 : 自定义数据源
 */
public class MorningReadDataSource implements IAsyncDataSource<List<ReadBean>> {

    /**
     * page is 1-based and is sent as curPage. loadMore increments it before the request, and
     * onError and onFail step it back so the same page is asked for again.
     */
    private int page = 1;
    private boolean hasMore = true;
    private ApiRequest api;
    private Activity activity;
    /**
     * Set to the list endpoint in the constructor. loadData reassigns it to the focus-list
     * endpoint when type is 100.
     */
    private String URL;

    private String keyword;
    /**
     * 100 switches the endpoint, and 101 adds a type parameter to the body. The default 0 and any
     * other value do neither.
     */
    private int type;
    /**
     * Besides being sent, pageSize is compared with the size of each returned page to decide
     * hasMore.
     */
    private int pageSize = 10;


    public MorningReadDataSource(Activity act) {
        this.activity = act;
        URL = "https://api.example:19082/policy-read/policyRead/app/getPolicyReadList";
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ReadBean>> sender) throws Exception {
        page = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ReadBean>> sender) throws Exception {
        page++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<ReadBean>> sender) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("curPage", page + "");

        // The keyword goes into the body only when StringUtils.isEmpty reports it non-empty;
        // otherwise there is no keyword filter.
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        if (100 == type) {
            URL = "https://api.example:19082/policy-read/policyRead/app/getMyFocusList";
        } else if (101 == type) {
            params.put("type", type + "");
        }

        // The map is converted into string pairs for ApiRequest, whose url and body fields feed
        // the post below.
        api = new ApiRequest(URL, StringUtils.mapToStringArrys(params));

        // Tagging the request with the activity is what lets OkHttpRequestHandler cancel it by
        // that tag.
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<ReadRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // When there is no network, the sender gets an error from onBefore.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The page is stepped back only above 1, so a failed refresh keeps page at
                        // 1. For example, loadMore moves page from 2 to 3; if that request fails,
                        // page returns to 2.
                        if (page > 1) page--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(ReadRoot data, int i) {
                        if (data.getPageContent() != null && data.getPageContent().size() > 0) {
                            // A short page marks the end. With pageSize 10, a page of 10 items
                            // keeps hasMore true, and a page of 7 sets it false.
                            if (data.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(data.getPageContent());
                        } else {
                            // A null or empty pageContent ends paging, and an empty list is still
                            // sent so the list gets a result.
                            hasMore = false;
                            sender.sendData(new ArrayList<ReadBean>());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (page > 1) page--;
                        sender.sendError(new Exception(message));
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        // The overload with an error code only defers to the superclass.
                        super.onFail(message, errorCode);
                    }
                });

        // The handle cancels by activity tag, so cancelling it stops every OkHttpUtils request
        // tagged with this activity, not only this one.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }
}
