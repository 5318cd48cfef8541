/*
 * Loads pages of parks for a shizhefei MVC list, optionally filtered by city and keyword. refresh
 * sets curPage to 1, loadMore advances it, and loadData builds a parameter map and posts it
 * through OkHttpUtils, tagged with the activity. The callback reports to the ResponseSender and
 * sets hasMore. It also tells an optional GetDataCountListener when a first-page load starts and
 * what total the server returned. Filters are read when the request is built, so setters called
 * before refresh apply to that refresh.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.ParkBean;
import cn.jalmerel.policyexpress.model.bean.home.ParkRoot;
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
 * 数据源
 */

public class ParkDataSource implements IAsyncDataSource<List<ParkBean>> {

    /**
     * Defaults to 0 until refresh sets it to 1. If loadMore runs first, it moves 0 to 1 and asks
     * for page 1.
     */
    private int curPage;
    private boolean hasMore = true;
    private GetDataCountListener listener;

    private Activity activity;

    /**
     * No method in this class changes cityType, so it is sent as 0 whenever cityId is sent.
     */
    private int cityType = 0;
    /**
     * cityName is only stored and returned for callers; loadData does not send it.
     */
    private String cityId, cityName;
    private String keyword;

    private int pageSize = 10;

    public ParkDataSource(Activity act) {
        this.activity = act;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ParkBean>> sender) throws Exception {
        curPage = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ParkBean>> sender) throws Exception {
        curPage++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<ParkBean>> sender) {
        // Records the page this request was built for. onError and onFail step curPage back only
        // while it still equals this value.
        final int page = curPage;
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");

        // cityType is sent only together with a non-empty cityId; without a cityId, neither is
        // sent.
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId + "");
            params.put("cityType", cityType + "");
        }

        if (!TextUtils.isEmpty(keyword)) {
            // The body parameter for the keyword is named keyWord here.
            params.put("keyWord", keyword);
        }

        ApiRequest api = new ApiRequest("https://api.example:19082/park/app/park/getParkList", StringUtils.mapToStringArrys(params));
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<ParkRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                        if (listener != null) {
                            // curPage is read when the callback runs, so onBefore fires only for a
                            // first-page load. Load-more requests do not trigger it.
                            if (curPage == 1) {
                                listener.onBefore();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        // The caught exception is replaced by a fixed message, so the sender never
                        // receives the underlying cause.
                        sender.sendError(new Exception("很遗憾，没有找到相关信息，请刷新试试！"));
                    }

                    @Override
                    public void onSuccess(ParkRoot data, int i) {
                        // A null response ends paging and sends an empty list. The listener is not
                        // told a total in this case.
                        if (data == null) {
                            hasMore = false;
                            sender.sendData(new ArrayList<>());
                            return;
                        }
                        if (data.getPageContent() != null) {
                            // Here a full page counts as "more". With pageSize 10, exactly 10
                            // parks sets hasMore true; the next load may then return an empty
                            // page, which ends paging.
                            if (data.getPageContent().size() >= pageSize) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        } else {
                            hasMore = false;
                        }
                        if (listener != null) {
                            // The total is reported on every non-null response, including an empty
                            // one, before the page is sent to the list.
                            listener.onResult(data.getTotal());
                        }
                        if (data.getPageContent() != null && data.getPageContent().size() > 0) {
                            sender.sendData(data.getPageContent());
                        } else {
                            sender.sendData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The rollback matches onError, so a failed load-more asks for the same
                        // page again.
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        sender.sendError(new Exception(message));
                    }
                });
        // The returned handle cancels every request tagged with this activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }


    // 接口回调
    public interface GetDataCountListener {
        /**
         * onResult receives the server's total count; onBefore signals the start of a first-page
         * load.
         */
        void onResult(int dataCount);

        void onBefore();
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
     * A null or empty cityId removes both city parameters from the next request.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
