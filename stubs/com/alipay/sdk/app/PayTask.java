// Stand-in for the Alipay SDK (a billing service, not served on Maven Central): only the members this app calls.
// No payment service is reached, so every payment ends unpaid (resultStatus 4000); only a test's own
// answerNextPayForTest call can make the next one answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 ends with this resultStatus (9000 = paid, 6001 = cancelled). */
    public static synchronized void answerNextPayForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Blocks like the SDK's call (run it off the main thread); a paid answer echoes the order string as its result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : "4000";
            nextStatus = null;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", "9000".equals(status) ? orderInfo : "");
        answer.put("memo", "9000".equals(status) ? "" : "支付宝服务不可用，订单未支付");
        return answer;
    }
}
