/*
 * Fetches the banner list from the server and hands it to a BannerCallback. getUserBanner posts a
 * request with no parameters, and the JSON callback reports either the page content or a failure
 * message.
 */
package cn.jalmerel.policyexpress.utils.helper;

import cn.jalmerel.policyexpress.listener.BannerCallback;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.model.bean.home.BannerRoot;
import com.zhy.http.okhttp.OkHttpUtils;

public class LayoutHelper {

    /**
     * 获取动态获取的banner图和点击动作
     */
    public static void getUserBanner(final BannerCallback listener) {
        ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/pub/app/getNewBannerList",
                new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<BannerRoot>() {
                    @Override
                    public void onSuccess(BannerRoot response, int id) {
                        // The listener may be null. In that case the reply is fetched and then
                        // dropped, and the same check guards the failure path.
                        if (null != listener) {
                            listener.onBannersLoaded(response.getPageContent());
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        if (null != listener) {
                            listener.onFailure(info);
                        }
                    }
                });

    }
}
