/*
 * Checks whether a module name is listed in the app_modules string-array resource. The match is
 * exact and case-sensitive, so any name not listed counts as off.
 */
package com.dorravo.utils;

import android.content.Context;

import com.newnet.rfws.palmNews.R;

import java.util.Arrays;

/**
 * 功能模块开关：开启的模块列在 R.array.app_modules 中
 */
public class MoudleControlUtils {

    public static boolean isNeedView(Context context, String module) {
        return Arrays.asList(context.getResources().getStringArray(R.array.app_modules)).contains(module);
    }
}
