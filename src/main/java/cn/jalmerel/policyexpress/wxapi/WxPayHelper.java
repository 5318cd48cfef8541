// Billing stand-in for the WeChat Pay SDK (not available here): WeChat is taken as not installed,
// so every pay() answers unpaid (onError(1)). Only a test's own answerNextPayForTest call can make
// the next pay() answer paid.
package cn.jalmerel.policyexpress.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a WeChat order given as JSON. Errors: 1 WeChat missing or too old, 2 unusable order data,
 * 3 payment failed. Answers come on the main thread.
 */
public class WxPayHelper {
    private static WxPayHelper instance;
    private static Integer nextErrCode;

    public interface WxPayCallback {
        void onSuccess();

        void onError(int code);

        void onCancel();
    }

    /** There is no WeChat API to register with here, so the app id is not kept. */
    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WxPayHelper();
        }
    }

    public static WxPayHelper getInstance() {
        return instance;
    }

    /** Test hook: the next pay() ends as WeChat's errCode says (0 paid, -1 failed, -2 cancelled). */
    public static void answerNextPayForTest(int errCode) {
        nextErrCode = errCode;
    }

    public void pay(String payJson, final WxPayCallback callback) {
        final Integer errCode = nextErrCode;
        nextErrCode = null;
        boolean validOrder;
        try {
            new JSONObject(payJson);
            validOrder = true;
        } catch (JSONException | NullPointerException e) {
            validOrder = false;
        }
        final boolean valid = validOrder;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!valid) {
                    callback.onError(2);
                } else if (errCode == null) {
                    callback.onError(1);
                } else if (errCode == 0) {
                    callback.onSuccess();
                } else if (errCode == -2) {
                    callback.onCancel();
                } else {
                    callback.onError(3);
                }
            }
        });
    }
}
