// Stand-in for the Baidu speech recognition demo modules (not served on Maven Central): only the members this app calls. The speech engine is a device service that is not present.
package com.baidu.voicerecognition.android.ui;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;

import java.util.Map;

public class DigitalDialogInput {
    private final MyRecognizer myRecognizer;

    public DigitalDialogInput(MyRecognizer myRecognizer, ChainRecogListener listener, Map<String, Object> startParams) {
        this.myRecognizer = myRecognizer;
    }

    public MyRecognizer getMyRecognizer() { return myRecognizer; }
}
