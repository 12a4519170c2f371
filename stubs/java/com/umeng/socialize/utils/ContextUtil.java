// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize.utils;

import android.content.Context;

/** Holds the app context. */
public class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    /** Keeps the (application) context. */
    public static void setContext(Context c) {
        Context app = c == null ? null : c.getApplicationContext();
        context = app != null ? app : c;
    }

    /** The context's package name, or "" before {@link #setContext}. */
    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
