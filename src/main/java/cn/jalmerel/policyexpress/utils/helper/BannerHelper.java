/*
 * Turns a banner tap into navigation based on the banner's urlType. Type 1 opens jumpUrl in an
 * outside app, type 2 opens an in-app page chosen by triggerEvent, and type 3 switches the
 * MainActivity channel. Pages that need a signed-in user fall back to LoginActivity.
 * BannerListener describes how a loaded banner list and its domain list are delivered.
 */
package cn.jalmerel.policyexpress.utils.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.model.bean.home.BannerBean;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.account.RegisterCodeActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberCompanyActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerHelper {

    //banner click

    public static void bannerAction(MainActivity activity, BannerBean data, List<String> mWebIntercdpt) {
        // Only the activity is checked for null. A null data object throws at the first getter.
        if (null == activity) {
            return;
        }
        // 外部浏览器: 1  app内部页面: 2  切换渠道: 3
        if (1 == data.getUrlType()) {
            try {
                // An empty jumpUrl ends the call silently. If no app can handle the ACTION_VIEW
                // intent, a toast is shown instead.
                if (TextUtils.isEmpty(data.getJumpUrl())) {
                    return;
                }
                Uri uri = Uri.parse(data.getJumpUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            } catch (ActivityNotFoundException exception) {
                ToastUtils.showToast(activity, activity.getString(R.string.no_work));
            }
        } else if (2 == data.getUrlType()) {
            // 触发事件类型(1:跳转注册页面 2:跳转登录页面 3:跳转会员支付页面 4:进入会员企业认证页面 0:打开内部网页)
            if (1 == data.getTriggerEvent()) {
                activity.startActivity(new Intent(activity, RegisterCodeActivity.class));
            } else if (2 == data.getTriggerEvent()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else if (3 == data.getTriggerEvent()) {
                // Events 3 and 4 check login state at tap time, and a signed-out user is sent to
                // LoginActivity instead of the requested page.
                if (PbApplication.instance.isUserLogined()) {
                    activity.startActivity(new Intent(activity, MemberPayActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            } else if (4 == data.getTriggerEvent()) {
                if (PbApplication.instance.isUserLogined()) {
                    activity.startActivity(new Intent(activity, MemberCompanyActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            } else if (data.getTriggerEvent() == 0) {
                // Opens WebViwActivity with the title keyed by its simple class name, the value
                // 0xa keyed by its canonical name, and the page under "URL".
                if (TextUtils.isEmpty(data.getJumpUrl())) {
                    return;
                }
                // The domain list is attached only when it is non-empty. The cast requires the
                // caller to pass an ArrayList, otherwise a ClassCastException is thrown.
                if (null != mWebIntercdpt && mWebIntercdpt.size() > 0) {
                    activity.startActivity(new Intent(activity, WebViwActivity.class)
                            .putExtra(WebViwActivity.class.getSimpleName(), data.getTitle())
                            .putExtra(WebViwActivity.class.getCanonicalName(), 0xa)
                            .putExtra("URL", data.getJumpUrl())
                            .putStringArrayListExtra("LIST_DOMAIN", (ArrayList<String>) mWebIntercdpt));

                } else {
                    activity.startActivity(new Intent(activity, WebViwActivity.class)
                            .putExtra(WebViwActivity.class.getSimpleName(), data.getTitle())
                            .putExtra(WebViwActivity.class.getCanonicalName(), 0xa)
                            .putExtra("URL", data.getJumpUrl()));

                }
            }
        } else if (3 == data.getUrlType()) {
            // Only triggerEvent 6 acts under type 3, passing relateId to setChannel. Other urlType
            // or triggerEvent values do nothing.
            if (6 == data.getTriggerEvent()) {
                activity.setChannel(data.getRelateId());
            }
        }


    }

    /**
     * Delivers either a banner list together with the string list that bannerAction accepts as
     * mWebIntercdpt, or an error message.
     */
    public interface BannerListener {
        void onSuccess(List<BannerBean> bannerList, List<String> mWebInterceptor);

        void onFail(String error);
    }
}
