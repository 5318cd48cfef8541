// Stand-in for ShareUtil (not served on Maven Central): only the members this app calls. Sharing and third-party login are outside services: every request reports that the platform client is not installed.
package me.shaohui.shareutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {
    static final int QQ = 1, WX = 3;

    static String platformName(int platform) {
        return platform == QQ ? "QQ" : platform == WX ? "微信" : "platform " + platform;
    }

    public static void shareMedia(Context context, final int platform, String title, String summary, String targetUrl,
                                  Bitmap thumb, final ShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.shareFailure(new Exception("未安装" + platformName(platform) + "客户端"));
            }
        });
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
