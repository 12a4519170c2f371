/*
 * Process-wide singleton that keeps a stack of activities and starts or finishes them. Activities
 * enter the stack only through addActivity. finishActivity both removes the activity from the
 * stack and finishes it, so screens should close through it.
 */
package com.dorravo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/**
 * 界面栈管理与跳转
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Holds strong references to activities until finishActivity removes them.
     */
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 打开界面，bundle 作为 extras */
    public void jumpActivity(Activity from, Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }
}
