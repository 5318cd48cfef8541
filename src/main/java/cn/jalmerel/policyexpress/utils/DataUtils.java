package cn.jalmerel.policyexpress.utils;

/**
 * Freshness of cached lists.
 */
public class DataUtils {
    private static final long VALID_MILLIS = 24L * 60 * 60 * 1000;

    /** True while a cache saved at lastTime (epoch ms) is less than a day old. */
    public static boolean isValid(long lastTime) {
        long age = System.currentTimeMillis() - lastTime;
        return lastTime > 0 && age >= 0 && age < VALID_MILLIS;
    }
}
