/*
 * Every method reads the current DisplayMetrics of the given context's resources, so results
 * follow the density and size in effect at call time.
 */
package cn.jalmerel.policyexpress.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp to px conversion and screen size in px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to nearest: 10dp at density 2.75 is 27.5 + 0.5,
        // giving 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(Context context, int dpValue) {
        // Unrounded float on the same scale: 10dp at density 2.75 gives 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeigth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
