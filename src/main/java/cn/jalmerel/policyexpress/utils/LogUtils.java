package cn.jalmerel.policyexpress.utils;

import android.util.Log;

/**
 * Error-level log under one tag. Long texts (whole replies) are cut into pieces because logcat
 * drops what exceeds about 4000 characters per line.
 */
public class LogUtils {
    private static final String TAG = "PolicyExpress";
    private static final int PIECE = 3000;

    public static void e(Object msg) {
        String text = String.valueOf(msg);
        int start = 0;
        do {
            Log.e(TAG, text.substring(start, Math.min(text.length(), start + PIECE)));
            start += PIECE;
        } while (start < text.length());
    }
}
