/*
 * Converts dp to pixels with the system display density and rounds to the nearest pixel, so 10.3
 * dp at density 2 gives 21.
 */
package com.dorravo.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
