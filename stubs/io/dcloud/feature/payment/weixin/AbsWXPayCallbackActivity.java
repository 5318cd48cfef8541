// Stand-in for the DCloud WeChat pay callback activity (not served on Maven Central): only what this app uses. WeChat pay is an outside service, so the result is not handed on; the screen closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
