/*
 * Writes error-level log lines, either under the fixed PalmNews tag or under a tag the caller
 * gives.
 */
package com.dorravo.utils;

import android.util.Log;

/**
 * 日志
 */
public class LoggerUtil {
    private static final String TAG = "PalmNews";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
