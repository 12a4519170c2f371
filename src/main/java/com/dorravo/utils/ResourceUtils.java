/*
 * Looks up a string resource by id through the given context's resources.
 */
package com.dorravo.utils;

import android.content.Context;

/**
 * 资源读取
 */
public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
