package cn.jalmerel.policyexpress.ui.home;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by KeepAliveReceiver in a new task when the app's process is gone: starting it is what
 * brings the process (and the application) back. It shows nothing and closes at once.
 */
public class SportsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
