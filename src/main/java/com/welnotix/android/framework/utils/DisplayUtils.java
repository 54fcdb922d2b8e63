/*
 * Converts dp to pixels with the screen density saved by init, or with 1 before init runs.
 */
package com.welnotix.android.framework.utils;

import android.content.Context;

public final class DisplayUtils {
    private static float sDensity = 1f;

    private DisplayUtils() {
    }

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5px.
        return (int) (dp * sDensity + 0.5f);
    }
}
