/*
 * Loads pages of GoodsBean products with exportType fixed at "2" and an optional keyword filter.
 * refresh and loadMore set curPage, and loadData snapshots it so a failure rolls the counter back
 * only if no newer request has moved it. A successful response sets hasMore by comparing the
 * server total with the items covered so far, and reports that total to an optional
 * GetDataCountListener. A short page with an odd number of items is padded with one empty
 * GoodsBean before it is sent.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Request;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.GoodsBean;
import cn.jalmerel.policyexpress.model.bean.home.ShopGoodsRoot;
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

public class GoodsDataSource implements IAsyncDataSource<List<GoodsBean>> {
    /**
     * Starts at 0 rather than 1. A loadMore before any refresh therefore increments it to 1 and
     * still requests the first page.
     */
    private int curPage;
    private boolean hasMore = true;
    private Activity activity;
    private int pageSize = 10;
    private String keyword;
    /**
     * Optional. It gets onBefore for first-page requests and onResult with the total after every
     * non-null response.
     */
    private GetDataCountListener listener;

    public GoodsDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<GoodsBean>> sender) throws Exception {
        curPage = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<GoodsBean>> sender) throws Exception {
        curPage++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }


    private RequestHandle loadData(ResponseSender<List<GoodsBean>> sender) {
        // The page this call requests. The failure callbacks use it to decide whether the live
        // curPage may still be rolled back.
        final int page = curPage;
        Map<String, String> map = new HashMap<>();
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        map.put("exportType", "2");
        // The keyword is sent only when non-empty, so clearing it with null or "" removes the
        // filter on the next load.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        ApiRequest api = new ApiRequest("https://api.example:19082/data-store/app/dataProduct/getDataProductList", StringUtils.mapToStringArrys(map));
        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build()
                .execute(new JsonResponseCallback<ShopGoodsRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                        // Reads the live curPage, so onBefore only fires for requests made while
                        // the counter is at 1, such as a refresh.
                        if (listener != null && curPage == 1) {
                            listener.onBefore();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Rolls back only a page past the first that is still current. A failed
                        // page 3 gives 2, while a counter already reset by a refresh is kept.
                        if (page > 1 && curPage == page) {
                            curPage = page - 1;
                        }
                        sender.sendError(new Exception("\u5f88\u9057\u61be\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u4fe1\u606f\uff0c\u8bf7\u5237\u65b0\u8bd5\u8bd5\uff01"));
                    }

                    @Override
                    public void onSuccess(ShopGoodsRoot result, int id) {
                        // A null result ends paging and sends an empty list. The count listener is
                        // not called in that case.
                        if (result == null) {
                            hasMore = false;
                            sender.sendData(new ArrayList<GoodsBean>());
                            return;
                        }
                        int total = result.getTotal();
                        // The total is compared with pageSize times the live curPage. With
                        // pageSize 10 and a total of 25, page 2 gives true (25 > 20) and page 3
                        // gives false. With a total of exactly 20, paging ends on page 2 without
                        // an extra empty request.
                        if (total > pageSize * curPage) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // Runs before the content check, so the listener hears the total even when
                        // the page is empty.
                        if (listener != null) {
                            listener.onResult(result.getTotal());
                        }
                        if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                            List<GoodsBean> pageContent = result.getPageContent();
                            //最后一页不足每页条数且为奇数条时，补一条空数据，凑成偶数
                            if (pageContent.size() < pageSize && pageContent.size() % 2 == 1) {
                                // The placeholder is appended to the list object taken from the
                                // result. A 7-item page with pageSize 10 is sent as 8 items, while
                                // a full page of 10 or a short even page such as 6 is left
                                // unchanged.
                                pageContent.add(new GoodsBean());
                            }
                            sender.sendData(pageContent);
                        } else {
                            sender.sendData(new ArrayList<GoodsBean>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (page > 1 && curPage == page) {
                            curPage = page - 1;
                        }
                        sender.sendError(new Exception(msg));
                    }
                });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setListener(GetDataCountListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by callers of setListener to learn when a first page starts loading and what
     * total the server reports.
     */
    public interface GetDataCountListener {
        void onResult(int count);

        void onBefore();
    }
}
