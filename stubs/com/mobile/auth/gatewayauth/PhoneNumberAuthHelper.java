// Stand-in for the Aliyun phone-number auth SDK (not served on Maven Central): only the members this app calls. One-tap login is a sign-in service: it refuses.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** Reports a failure: no carrier one-tap service is available. */
    public void getLoginToken(Context context, int timeoutMs) {
        final String ret;
        try {
            ret = new JSONObject().put("code", "600011").put("msg", "一键登录不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTokenFailed(ret);
            }
        });
    }

    public void quitLoginPage() {
    }
}
