/*
 * Application subclass that stores itself in a static field on creation and sets up sharing: it
 * hands the application context to Umeng's ContextUtil and creates the Tencent SDK instance with
 * AppConfig.QQ_APP_ID.
 */
package com.dorravo;

import android.app.Application;

import com.dorravo.data.AppConfig;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 应用入口：保存实例，初始化分享
 */
public class PalmNewsApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null only before the application is created.
     * NewChannelSubscriber uses it as the Toast context.
     */
    private static PalmNewsApplication instance;
    public static Tencent mTencent;
    /** 已上报首页广告浏览的栏目，如 "1,2," */
    public static String AD_CHECK1 = "";
    /** 已上报第二页广告浏览的栏目 */
    public static String AD_CHECK2 = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextUtil.setContext(this);
        mTencent = Tencent.createInstance(AppConfig.QQ_APP_ID, this);
    }

    public static PalmNewsApplication getInstance() {
        return instance;
    }
}
