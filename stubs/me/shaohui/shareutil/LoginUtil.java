// Stand-in for ShareUtil (not served on Maven Central): only the members this app calls. Sharing and third-party login are outside services: every request reports that the platform client is not installed.
package me.shaohui.shareutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.login.LoginListener;

public class LoginUtil {
    public static void login(Context context, final int platform, final LoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.loginFailure(new Exception("未安装" + ShareUtil.platformName(platform) + "客户端"));
            }
        });
    }
}
