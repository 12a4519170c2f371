/*
 * Base subscriber for channel and news requests: subclasses supply onNext, completion is ignored,
 * and errors are logged and shown as a toast.
 */
package com.dorravo.http.subscriber;

import android.widget.Toast;

import com.dorravo.PalmNewsApplication;
import com.dorravo.utils.LoggerUtil;

import rx.Subscriber;

/**
 * 资讯请求的订阅者：网络错误时提示
 */
public abstract class NewChannelSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoggerUtil.error("NewChannelSubscriber", String.valueOf(e));
        // Uses the application context, so the toast can still appear after the calling screen is
        // gone.
        Toast.makeText(PalmNewsApplication.getInstance(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
