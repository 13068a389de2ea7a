/*
 * Holds one lazily created, process-wide bus. post pushes any object into a serialized
 * PublishSubject, and toObservable filters that stream by class, so events posted before someone
 * subscribes are never replayed.
 */
package com.pelvolor.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发出的事件交给当时已订阅该类型的所有订阅者（在 post 的线程上）。
 */
public class RxBus {
    /**
     * volatile lets the double-checked locking in getDefault publish a fully constructed instance
     * to other threads.
     */
    private static volatile RxBus defaultInstance;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets several threads call post at the same time without breaking the
        // subject's one-at-a-time onNext rule.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 只接收 eventType 类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
