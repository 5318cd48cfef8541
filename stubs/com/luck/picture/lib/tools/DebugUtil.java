// Stand-in for PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {
    private DebugUtil() {
    }

    public static void error(String msg) {
        Log.e("PictureSelector", String.valueOf(msg));
    }
}
