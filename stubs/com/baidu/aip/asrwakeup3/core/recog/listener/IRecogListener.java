// Stand-in for the Baidu speech recognition demo modules (not served on Maven Central): only the members this app calls. The speech engine is a device service that is not present.
package com.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {
    /** The recognition session ended. */
    void onAsrExit();
}
