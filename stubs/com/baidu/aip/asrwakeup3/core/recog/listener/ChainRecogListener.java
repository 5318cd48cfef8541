// Stand-in for the Baidu speech recognition demo modules (not served on Maven Central): only the members this app calls. The speech engine is a device service that is not present.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import java.util.ArrayList;
import java.util.List;

public class ChainRecogListener implements IRecogListener {
    private final List<IRecogListener> listeners = new ArrayList<>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener l : listeners) {
            l.onAsrExit();
        }
    }
}
