/*
 * Feeds policy lists to a shizhefei MVC list in one of two modes. Nearby mode requests the
 * policies of one park; otherwise a policy search is sent with ordering, keyword type and many
 * optional filters. refresh and loadMore set page, loadData picks the endpoint and builds the
 * parameters, and the callback reports to the ResponseSender. The callback also sets hasMore from
 * the server's canGetNextPage flag, records the product code and notifies an optional
 * CountCallback. Setters turn an "all" choice into null so that loadData leaves the filter out.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Call;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.PolicyRoot;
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
 * 产品 : Policy Express
 * 描述 : 政策库自定义数据源
 */
public class PolicyDataSource implements IAsyncDataSource<List<PolicyBean>> {

    /**
     * For these filter strings, null or empty means no filter. filterAll maps "0" to null for the
     * industry, ministry, subject and channel ids, and setCityIds also drops "-1".
     */
    private String industryIds, ministryIds, subjectIds, channelIds, policyTypes, cityIds, keyword, parkId;
    /**
     * isRec, isGraph and isHot are sent only when equal to 1, and timeTypeId only when non-zero.
     * Their default of 0 leaves each one out.
     */
    private int isRec, isGraph, timeTypeId, isHot; //是否推荐 ，是否图解
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Rebuilt at the start of every loadData before the post, so it always reflects the current
     * mode and filters.
     */
    private ApiRequest api;
    /**
     * orderType and keywordType are sent on every search-mode request, with 0 as the default.
     */
    private int orderType = 0;
    private int keywordType = 0;
    private Activity activity;

    /**
     * Lets a caller turn off paging: hasMore then reports false whatever the server said.
     */
    private boolean isNeedLoadMore = true;
    /**
     * When true, the park endpoint is used and every search filter below is ignored; only parkId
     * and the paging values are sent.
     */
    private boolean isNearby = false; // 附近 标志
    private CountCallback mDataCountListener;

    private int pageSize = 10;
    /**
     * Filled from the response's otherInfo and read back by callers through getProductCode.
     */
    private String productCode;
    private String pubTime1;
    private String pubTime2;

    public PolicyDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<PolicyBean>> sender) throws Exception {
        page = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<PolicyBean>> sender) throws Exception {
        page++;
        return loadData(sender);
    }

    @Override
    public boolean hasMore() {
        // For example, the server says another page exists but setNeedLoadMore(false) was called:
        // the list is told there is nothing more.
        return isNeedLoadMore && hasMore;
    }

    /**
     * 获取数据
     */
    private RequestHandle loadData(final ResponseSender<List<PolicyBean>> sender) {
        // The page this request was built for, handed to restorePage so that only this request's
        // increment is undone.
        final int requestPage = page;
        HashMap<String, String> params = new HashMap<>();
        if (isNearby) {
            params.put("parkId", parkId + "");
            params.put("pageSize", pageSize + "");
            params.put("curPage", page + "");
            api = new ApiRequest("https://api.example:19082/park/app/park/getParkPolicyInfoList",
                    StringUtils.mapToStringArrys(params));
        } else {
            params.put("orderType", orderType + "");
            params.put("pageSize", pageSize + "");
            params.put("curPage", page + "");
            params.put("keywordType", keywordType + "");


            if (isHot == 1) {
                params.put("isHot", isHot + "");
            }

            if (timeTypeId != 0) {
                params.put("timeTypeId", timeTypeId + "");
            }

            if (isRec == 1) {
                params.put("isRec", isRec + "");
            }

            if (isGraph == 1) {
                params.put("isGraph", isGraph + "");
            }

            if (!StringUtils.isEmpty(industryIds)) {
                params.put("industryIds", industryIds);
            }
            if (!StringUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            if (!StringUtils.isEmpty(channelIds)) {
                params.put("channelIds", channelIds);
            }
            if (!TextUtils.isEmpty(cityIds)) {
                params.put("cityIds", cityIds);
            }
            if (!TextUtils.isEmpty(ministryIds)) {
                params.put("ministryIds", ministryIds);
            }
            if (!TextUtils.isEmpty(subjectIds)) {
                params.put("subjectIds", subjectIds);
            }
            if (!TextUtils.isEmpty(pubTime1)) {
                params.put("pubTime1", pubTime1);
            }
            if (!TextUtils.isEmpty(pubTime2)) {
                params.put("pubTime2", pubTime2);
            }
            // A policyTypes value of "0" is left out like the other "all" choices, so
            // setPolicyTypes(0) means no type filter.
            if (!TextUtils.isEmpty(policyTypes) && !policyTypes.equals("0")) {
                params.put("policyTypes", policyTypes);
            }

            api = new ApiRequest("https://api.example:19082/data-search/policyInfo/app/getPolicyList",
                    StringUtils.mapToStringArrys(params));

        }

        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonResponseCallback<PolicyRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(PbApplication.instance)) {
                            // When offline, the page is stepped back before the error is sent.
                            restorePage(requestPage);
                            sender.sendError(new Exception("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5"));
                        }
                        // onRefresh fires at the start of every request, including load-more and
                        // the offline case.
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
                    public void onSuccess(PolicyRoot data, int i) {
                        // The product code is replaced only when the response carries a non-empty
                        // one; otherwise the previous value stays.
                        if (data.getOtherInfo() != null && !TextUtils.isEmpty(data.getOtherInfo().getProductCode())) {
                            setProductCode(data.getOtherInfo().getProductCode());
                        }

                        if (data.getPageContent() != null && data.getPageContent().size() > 0) {

                            // Paging follows the server flag rather than page size. canGetNextPage
                            // 0 ends paging, and any other value keeps it going.
                            if (data.getCanGetNextPage() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }

                            // The total reaches the listener only when the page has items. An
                            // empty result leaves the last reported count unchanged.
                            if (mDataCountListener != null) {
                                mDataCountListener.onCountChanged(data.getTotal());
                            }

                            sender.sendData(data.getPageContent());
                        } else {
                            // No items ends paging whatever canGetNextPage says, and an empty list
                            // is still delivered.
                            hasMore = false;
                            sender.sendData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        restorePage(requestPage);
                        sender.sendError(new Exception(message));
                    }
                });
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Steps the page counter back after a failed load-more request, so the same page is asked
     * for again next time.
     */
    private void restorePage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page--;
        }
    }

    /**
     * Changes the page size sent with both endpoints from the next request on.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;

    }

    public void setCityIds(String cityIds) {
        // "-1" and "0" both mean no city filter. For example, "0" is stored as null and the
        // cityIds parameter is omitted, while "12" is sent as given.
        if (!TextUtils.isEmpty(cityIds) && (cityIds.equals("-1") || cityIds.equals("0"))) {
            this.cityIds = null;
        } else {
            this.cityIds = cityIds;
        }
    }


    public void setMinistryIds(String ministryIds) {
        this.ministryIds = filterAll(ministryIds);
    }

    /**
     * Only the exact value "0" becomes null. For example, "0" drops the filter, while "3,5" is
     * kept and sent.
     */
    private String filterAll(String all) {
        if (all.equals("0")) {
            return null;
        }
        return all;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = filterAll(subjectIds);
    }

    /**
     * Stores the decimal text, so 0 becomes "0", which loadData then leaves out.
     */
    public void setPolicyTypes(int policyTypes) {
        this.policyTypes = String.valueOf(policyTypes);
    }

    public void setPolicyTypes(String policyTypes) {
        this.policyTypes = policyTypes;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }


    public void setIndustryIds(String industryIds) {
        this.industryIds = filterAll(industryIds);
    }

    /**
     * 推荐
     */
    public void setIsRec(boolean isRec) {
        // Stored as 1 or 0 because loadData sends isRec only when it equals 1.
        if (isRec) {
            this.isRec = 1;
        } else {
            this.isRec = 0;
        }
    }

    /**
     * 图解
     */
    public void setIsGraph(boolean isGraph) {
        // Stored as 1 or 0; only 1 causes isGraph to be sent.
        if (isGraph) {
            this.isGraph = 1;
        } else {
            this.isGraph = 0;
        }
    }

    /**
     * 时间排序
     */
    public void setTimeTypeId(int f) {
        // 0 leaves timeTypeId out of the request; any other value is sent.
        timeTypeId = f;
    }


    public void setChannelIds(String channelIds) {
        this.channelIds = filterAll(channelIds);
    }


    public void setNeedLoadMore(boolean needLoadMore) {
        isNeedLoadMore = needLoadMore;
    }


    /**
     * Only the value 1 causes isHot to be sent; any other value leaves it out.
     */
    public void setIsHot(int hot) {
        this.isHot = hot;
    }

    public int getPageSize() {
        return pageSize;
    }


    /**
     * The listener gets onRefresh when each request starts and onCountChanged with the server
     * total.
     */
    public void setDataCountListener(CountCallback mDataCountListener) {
        this.mDataCountListener = mDataCountListener;
    }


    /**
     * Switching mode takes effect on the next refresh or loadMore.
     */
    public void setNearby(boolean nearby) {
        isNearby = nearby;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * Also called from onSuccess whenever a response carries a non-empty product code.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * pubTime1 and pubTime2 are sent exactly as given when non-empty, in search mode only.
     */
    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }
}
