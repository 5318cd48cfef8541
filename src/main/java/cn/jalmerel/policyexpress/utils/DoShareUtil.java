package cn.jalmerel.policyexpress.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

/**
 * Shares a web page (title, description, link, app icon as thumbnail) to the platform chosen in
 * the share dialog, and tells the user the outcome.
 */
public class DoShareUtil {

    public static void shareToPlatform(final Activity activity, String url, int platform, String title, String description) {
        ShareUtil.shareMedia(activity, platform, title, description, url,
                BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon),
                new ShareListener() {
                    @Override
                    public void shareSuccess() {
                        ToastUtils.showToast(activity, "分享成功");
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastUtils.showToast(activity, e != null && e.getMessage() != null ? e.getMessage() : "分享失败");
                    }

                    @Override
                    public void shareCancel() {
                        ToastUtils.showToast(activity, "分享已取消");
                    }
                });
    }
}
