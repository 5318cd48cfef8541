// Stand-in for Android_CN_OAID (not served on Maven Central): only the members this app calls. The OAID is a vendor device service that is not present.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    /** No vendor OAID service answers here, so the getter hears an error. */
    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) getter.onOAIDGetError(new UnsupportedOperationException("OAID unsupported on this device"));
    }
}
