/*
 * Pages through a project notice list from a remote endpoint, for a list framework that calls
 * refresh and loadMore. Both methods reset or advance the shared page counter and then run
 * loadData. loadData builds a POST body from that counter and any non-empty filters set through
 * the setters, and sends it through OkHttpUtils tagged with the activity. The callback hands each
 * page to the sender and recomputes hasMore from the server total. After a failed load-more it
 * steps the counter back, so the same page is requested again. Filters take effect on the next
 * refresh or loadMore call.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.project.ProjectPrepareBean;
import cn.jalmerel.policyexpress.model.bean.project.ProjectPrepareRoot;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class ProjectPrepareDataSource implements IAsyncDataSource<List<ProjectPrepareBean>> {
    private Activity activity;//上下文
    private String depType = "";
    private String cityId = "";//城市ID
    private String year = "";//年份
    private String keyWord;//查询关键字【可空】
    /**
     * Starts false and is rewritten by each successful response; an error leaves it as it was.
     */
    private boolean hasMore = false;// 是否加载更多，false不加载，默认为false

    /**
     * 1-based page index sent as curPage; refresh resets it to 1, and loadMore adds 1 before
     * requesting.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public ProjectPrepareDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ProjectPrepareBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ProjectPrepareBean>> sender) throws Exception {
        pageNumber += 1;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    //加载数据
    private RequestHandle loadData(final ResponseSender<List<ProjectPrepareBean>> sender) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("pageSize", "" + pageSize);//每页显示数量
        parameters.put("curPage", "" + pageNumber);//当前页数

        // TextUtils.isEmpty is true for both null and "", so a filter never set or set empty is
        // left out of the body rather than sent blank.
        if (!TextUtils.isEmpty(keyWord)) {
            parameters.put("keyWord", "" + keyWord);//查询关键字【可空】
        }

        if (!TextUtils.isEmpty(cityId)) {
            parameters.put("cityId", "" + cityId);
        }

        if (!TextUtils.isEmpty(depType)) {
            parameters.put("depType", "" + depType);
        }

        if (!TextUtils.isEmpty(year)) {
            parameters.put("year", "" + year);
        }

        // mapToStringArrys turns the parameter map into the key/value form ApiRequest takes; a
        // HashMap gives no fixed parameter order.
        ApiRequest api = new ApiRequest("https://api.policy.example:19082/project/projectNotice/app/getProjectNoticeList",
                StringUtils.mapToStringArrys(parameters));

        OkHttpUtils.postString().url(api.url).content(api.body).tag(activity).build().execute(new JsonResponseCallback<ProjectPrepareRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (!NetworkUtils.hasNetwork(PbApplication.instance)) {//没网
                    sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more undoes its increment, e.g. page 3 fails and the counter
                // returns to 2, so the next loadMore asks for 3 again; page 1 is never lowered.
                if (pageNumber > 1) pageNumber--;
                sender.sendError(e);
            }

            @Override
            public void onSuccess(ProjectPrepareRoot response, int id) {
                if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                    // More pages are reported while total is at least pageNumber * pageSize. With
                    // total 25, page 2 gives 20 and hasMore stays true, while page 3 gives 30 and
                    // it turns false. A total of exactly 20 keeps it true on page 2, and the empty
                    // page 3 then clears it in the else branch.
                    if (response.getTotal() < (pageNumber * pageSize)) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    sender.sendData(response.getPageContent());
                } else {
                    // A null or empty page ends paging and still sends a non-null empty list.
                    hasMore = false;
                    sender.sendData(new ArrayList<ProjectPrepareBean>());
                }
            }

            @Override
            public void onFail(String msg) {
                if (pageNumber > 1) pageNumber--;
                sender.sendError(new Exception(msg));
            }
        });
        // The returned handle is built from the same activity that tagged the request.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    //搜索关键字
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    //城市ID
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    //年份
    public void setYear(String year) {
        this.year = year;
    }
}
