// Billing stand-in for the Alipay SDK (not available here): no payment is ever made, so every
// pay() answers unpaid (result status "4000"). Only a test's own answerNextPayForTest call can make
// the next pay() answer paid.
package cn.jalmerel.policyexpress.base.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Pays an Alipay order string. The answer comes later on the main thread, so the callback may be
 * set after pay(). Result status 9000 = paid, 8000 = being confirmed, 6004 = unknown (check with
 * the server), anything else (6001 cancelled, 4000 failed) = not paid.
 */
public class AliPayHelper {
    private static String nextStatus;
    private static String nextResult;
    private final Activity activity;
    private AliPayCallback callback;

    public interface AliPayCallback {
        void onPaySuccess(String result);

        void onPayFailure(String resultStatus);

        void onPayConfirmimg(String resultStatus);

        void onPayCheck(String resultStatus);
    }

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPayCallback(AliPayCallback callback) {
        this.callback = callback;
    }

    /** Test hook: the next pay() answers with this status and result string (9000 = paid). */
    public static void answerNextPayForTest(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    public void pay(String orderInfo) {
        final String status = nextStatus != null ? nextStatus : "4000";
        final String result = nextStatus != null ? nextResult : "";
        nextStatus = null;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null || activity.isFinishing()) {
                    return;
                }
                if ("9000".equals(status)) {
                    callback.onPaySuccess(result);
                } else if ("8000".equals(status)) {
                    callback.onPayConfirmimg(status);
                } else if ("6004".equals(status)) {
                    callback.onPayCheck(status);
                } else {
                    callback.onPayFailure(status);
                }
            }
        });
    }
}
