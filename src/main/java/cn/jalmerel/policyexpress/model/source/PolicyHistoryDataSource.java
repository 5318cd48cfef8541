/*
 * Supplies pages of the user's browse history to a paging list through the IAsyncDataSource
 * contract. refresh resets pageNumber to 1 and loadMore increments it; both then call loadData,
 * which posts curPage, pageSize and type to the configured URL. The callback works out hasMore
 * from the server total, sends a refresh signal and the total to an optional CountCallback, and
 * hands the page or an error to the ResponseSender. pageNumber and hasMore are shared mutable
 * state across these calls, so a failed load rolls pageNumber back to keep later loadMore calls in
 * step.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryRoot;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyHistoryDataSource implements IAsyncDataSource<List<HistoryBean>> {

    private Activity activity;
    private String url;

    /**
     * One-based page index. loadMore increments it before the request, and a failure undoes that
     * increment.
     */
    private int pageNumber = 1;
    /**
     * Starts false and changes only when a response arrives through onSuccess.
     */
    private boolean hasMore = false;
    private int pageSize = 10;

    /**
     * Sent as the type parameter on every request. It is 0 unless setType changes it, and a change
     * applies from the next refresh or loadMore.
     */
    private int type = 0;

    public PolicyHistoryDataSource(Activity activity) {
        this.activity = activity;

        // Default endpoint; the two-argument constructor uses a caller-supplied URL instead.
        url = "https://api.policy.example:19082/user-behavior/browsehistory/app/getMyBrowseHistoryList";
    }

    public PolicyHistoryDataSource(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    private CountCallback mDataCountListener;

    @Override
    public RequestHandle refresh(ResponseSender<List<HistoryBean>> sender) throws Exception {
        pageNumber = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<HistoryBean>> sender) throws Exception {
        pageNumber++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<HistoryBean>> sender) {

        ApiRequest apiRequest = new ApiRequest(url, new String[][]{
                {"curPage", pageNumber + ""},
                {"pageSize", pageSize + ""},
                {"type", type + ""}}
        );

        OkHttpUtils
                .postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<HistoryRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }

                        if (mDataCountListener != null) {
                            // onRefresh fires before every request, including loadMore pages, not
                            // only before refreshes.
                            mDataCountListener.onRefresh();
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes loadMore's increment so that a retry asks for the same page. The
                        // >1 guard keeps a failed refresh at page 1.
                        if (pageNumber > 1) pageNumber--;
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(HistoryRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // Compares the total with the number of items the pages so far could
                            // hold. With a total of 25 and pageSize 10, page 2 gives 25 < 20,
                            // which is false, so hasMore is true; page 3 gives 25 < 30, so hasMore
                            // becomes false. A total of exactly 20 keeps hasMore true at page 2,
                            // and the empty page 3 that follows clears it.
                            if (response.getTotal() < pageSize * pageNumber) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            if (mDataCountListener != null) {
                                // Only non-empty pages report a count, so an empty result leaves
                                // the last reported total in place.
                                mDataCountListener.onCountChanged(response.getTotal());
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty page is still delivered as an empty list, not as an
                            // error.
                            hasMore = false;
                            sender.sendData(new ArrayList<HistoryBean>());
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

    public void setDataCountListener(CountCallback countListener) {
        mDataCountListener = countListener;
    }

    /**
     * Returns the fixed page size of 10 that loadData sends.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
