package cn.jalmerel.policyexpress.base.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string through the Alipay SDK. The SDK call blocks, so it runs on a worker
 * thread and the answer comes on the main thread; the callback may be set after pay(). Result
 * status 9000 = paid, 8000 = being confirmed, 6004 = unknown (check with the server), anything
 * else (6001 cancelled, 4000 failed) = not paid.
 */
public class AliPayHelper {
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

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(answer.get("resultStatus"), answer.get("result"));
                    }
                });
            }
        }).start();
    }

    private void deliver(String status, String result) {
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
}
