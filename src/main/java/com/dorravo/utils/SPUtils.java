/*
 * Reads and writes single values in one private SharedPreferences file named palm_news, and every
 * helper opens that file through sp. Writes use apply, which updates the in-memory values at once
 * and saves to disk in the background. A read right after a put therefore sees the new value.
 */
package com.dorravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：字符串默认 ""，布尔默认 false
 */
public class SPUtils {
    private static final String FILE_NAME = "palm_news";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringType(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static boolean getBooleanType(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putStringType(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putBooleanType(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
