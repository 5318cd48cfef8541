// Stand-in for the DCloud WeChat login callback activity (not served on Maven Central): only what this app uses. WeChat is an outside service, so the result is not handed on; the screen closes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
