/*
 * Sets a view's height to a number of sixteenths of the screen width, through the view's existing
 * layout params.
 */
package com.dorravo.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕宽度设置控件高度
 */
public class ScreenUtils {

    /** 高 = 屏宽 × 9/16 */
    public static void setNine_Sixteenth(Context context, View view) {
        setHeight(context, view, 9);
    }

    /** 高 = 屏宽 × 7/16 */
    public static void setSeven_Sixteenth(Context context, View view) {
        setHeight(context, view, 7);
    }

    private static void setHeight(Context context, View view, int sixteenths) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The multiplication comes first, in integer math: a width of 1080 with 9 gives 9720 / 16
        // = 607. The view must already have layout params for this step to work.
        params.height = width * sixteenths / 16;
        view.setLayoutParams(params);
    }
}
