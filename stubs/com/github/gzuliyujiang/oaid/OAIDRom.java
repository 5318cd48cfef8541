// Stand-in for Android_CN_OAID (not served on Maven Central): only the members this app calls. The OAID is a vendor device service that is not present.
package com.github.gzuliyujiang.oaid;

import android.os.Build;

/** ROM checks from the build fields and system properties. */
public final class OAIDRom {
    private OAIDRom() {
    }

    private static boolean brand(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    private static String sysProp(String key) {
        try {
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isHuawei() {
        return brand("HUAWEI");
    }

    public static boolean isHonor() {
        return brand("HONOR");
    }

    public static boolean isEmui() {
        return !sysProp("ro.build.version.emui").isEmpty();
    }

    public static boolean isMagicUI() {
        return !sysProp("ro.build.version.magic").isEmpty();
    }

    public static boolean isHarmonyOS() {
        try {
            Object os = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os));
        } catch (Exception e) {
            return false;
        }
    }
}
