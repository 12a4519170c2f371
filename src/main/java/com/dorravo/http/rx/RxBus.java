/*
 * Process-wide event bus built on a single PublishSubject, wrapped so posting is thread-safe.
 * Subscribers receive only events posted after they subscribe, filtered by class, and their owners
 * must end those subscriptions.
 */
package com.dorravo.http.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 发出事件，toObservable 按类型订阅
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
