/*
 * refresh resets page to 1 and loadMore increments it, then loadData posts curPage and pageSize to
 * the coupon list endpoint through OkHttpUtils and hands the reply to the shizhefei MVC
 * ResponseSender. The callback decides hasMore from the total on a non-empty page and sends an
 * empty list otherwise. On any failure it rolls page back one step and sends an error, so a retry
 * re-requests the page that failed.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.mine.CouponPageContent;
import cn.jalmerel.policyexpress.model.bean.mine.CouponRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Pages through the user's coupons, ten per page, parsing the reply as CouponRoot.
 */
public class CouponDataSource implements IAsyncDataSource<List<CouponPageContent>> {

    private ApiRequest api;

    /**
     * 1-based. A loadMore before any refresh asks for page 2.
     */
    private int page = 1;
    private boolean hasMore = true;
    private int pageSize = 10;
    private Activity activity;

    public CouponDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<CouponPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<CouponPageContent>> sender) throws Exception {
        page++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<CouponPageContent>> sender) {
        // The body is built directly from two key/value pairs, with no filters.
        ApiRequest request = new ApiRequest("https://service.example:19082/user-behavior/coupon/app/getMyCouponList",
                new String[][]{{"curPage", page + ""}, {"pageSize", pageSize + ""}});
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<CouponRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Only sends the no-network error; this source has no count listener to
                        // notify.
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both HTTP errors and server failures move page back, but only server
                        // failures keep their own text. HTTP errors are replaced by a fixed
                        // message.
                        if (page > 1) page--;
                        sender.sendError(new Exception("很遗憾，没有找到相关信息，请刷新试试！"));
                    }

                    @Override
                    public void onSuccess(CouponRoot root, int id) {
                        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                            // True while total exceeds pageSize * page. With total 15: page 1
                            // gives 15 > 10, true; page 2 gives 15 > 20, false.
                            hasMore = root.getTotal() > pageSize * page;
                            sender.sendData(root.getPageContent());
                        } else {
                            // An empty page stops paging regardless of the reported total.
                            hasMore = false;
                            sender.sendData(new ArrayList<CouponPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (page > 1) page--;
                        sender.sendError(new Exception(msg));
                    }
                });

        // Returns a handle built from the shared OkHttpUtils instance and the activity that tags
        // the request.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(),activity);
    }
}
