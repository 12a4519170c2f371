/*
 * Base subscriber that only logs errors. MainActivity uses it for bus events, which have no
 * user-facing failure.
 */
package com.dorravo.http.subscriber;

import com.dorravo.utils.LoggerUtil;

import rx.Subscriber;

/**
 * 只记录错误的订阅者
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoggerUtil.error("SimpleSubscriber", String.valueOf(e));
    }
}
