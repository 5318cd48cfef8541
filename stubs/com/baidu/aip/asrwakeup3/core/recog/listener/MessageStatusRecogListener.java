// Stand-in for the Baidu speech recognition demo modules (not served on Maven Central): only the members this app calls. The speech engine is a device service that is not present.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

/** Reports the session status to a handler (none when it is null). */
public class MessageStatusRecogListener implements IRecogListener {
    public static final int STATUS_FINISHED = 6;
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrExit() {
        if (handler != null) handler.obtainMessage(STATUS_FINISHED).sendToTarget();
    }
}
