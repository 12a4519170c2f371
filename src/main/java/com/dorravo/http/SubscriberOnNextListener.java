/*
 * Callback through which ProgressSubscriber hands each result to the caller.
 */
package com.dorravo.http;

/**
 * 请求成功的回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
