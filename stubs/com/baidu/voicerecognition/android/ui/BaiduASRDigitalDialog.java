// Stand-in for the Baidu speech recognition demo modules (not served on Maven Central): only the members this app calls. The speech engine is a device service that is not present.
package com.baidu.voicerecognition.android.ui;

import android.app.Activity;
import android.os.Bundle;

/** The voice input dialog: without a speech engine it closes at once with no result. */
public class BaiduASRDigitalDialog extends Activity {
    private static DigitalDialogInput input;

    public static void setInput(DigitalDialogInput digitalDialogInput) {
        input = digitalDialogInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DigitalDialogInput in = input;
        if (in != null && in.getMyRecognizer() != null) in.getMyRecognizer().cancel();
        setResult(RESULT_CANCELED);
        finish();
    }
}
