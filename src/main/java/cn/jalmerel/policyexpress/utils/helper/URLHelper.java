/*
 * Asks the page service for page and share addresses. getURL posts a type and routes the reply to
 * a SuccessCallback, choosing between inline content and a URL. getShareURL posts an id and shows
 * a toast on failure.
 */
package cn.jalmerel.policyexpress.utils.helper;

import android.text.TextUtils;

import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.SuccessCallback;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.common.PageRoot;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class URLHelper {

    public void getShareURL(int id) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/getSharePage", new String[][]{{"plId", "" + id}});
        // The request is tagged with this helper instance, so requests sent from one instance
        // share a tag.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean response, int id) {

            }

            @Override
            public void onFail(String info) {
                // The toast uses the application context, so it needs no activity and can still
                // appear after the caller's screen has closed.
                ToastUtils.showToast(PbApplication.instance, info);
            }
        });
    }

    /**
     * 获取各种类型的URL地址
     *
     * @param type
     * @param urlListener
     */
    public static void getURL(int type, final SuccessCallback urlListener) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/getPageInfo",
                new String[][]{
                        {"type", "" + type}
                });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<PageRoot>() {
            @Override
            public void onSuccess(PageRoot response, int id) {
                PageRoot.JsonContentBean jsonContentBean = response.getJsonContent();
                // A reply without a JSON content body calls neither callback method.
                if (jsonContentBean != null) {
                    // Non-empty content wins: onSuccessContent gets it and the URL is ignored.
                    // Only when content is empty does onSuccess get the URL, which may itself be
                    // empty. urlListener is not null-checked, so callers must pass one.
                    if (!TextUtils.isEmpty(jsonContentBean.getContent())) {
                        urlListener.onSuccessContent(jsonContentBean.getContent());
                    } else {
                        urlListener.onSuccess(jsonContentBean.getUrl());
                    }
                }
            }

            @Override
            public void onFail(String info) {
            }
        });
    }
}
