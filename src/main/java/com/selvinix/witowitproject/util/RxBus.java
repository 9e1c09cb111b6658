/*
 * Event bus built on one serialized PublishSubject. post pushes any object to whoever is
 * subscribed at that moment. getObservable and doSubscribe filter the stream by class and deliver
 * it as a buffered Flowable, on the main thread for doSubscribe. addSubscription and unSubscribe
 * group Disposables under the subscriber's class name, so one call can cancel a whole group.
 */
package com.selvinix.witowitproject.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;

public class RxBus {

    /**
     * volatile is needed so the double-checked locking in getIntanceBus never hands out a
     * half-built instance.
     */
    private static volatile RxBus mRxBus;

    private final Subject<Object> mSubject;
    /**
     * A plain HashMap, created on first addSubscription.
     */
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    public RxBus() {
        // toSerialized lets post be called from several threads without breaking the subject's
        // emission rules.
        mSubject = PublishSubject.create().toSerialized();
    }

    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    public void post(Object o) {
        // The subject does not replay, so events posted before a subscriber attaches are lost.
        mSubject.onNext(o);
    }

    /**
     * 返回指定类型的带背压的Flowable实例
     */
    public <T> Flowable<T> getObservable(Class<T> type) {
        // ofType keeps instances of the class and its subclasses; BUFFER queues events without
        // bound for slow subscribers.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    /**
     * 订阅指定类型的事件，在主线程回调
     */
    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {

        return getObservable(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    /**
     * 是否有订阅者
     */
    public boolean hasObservers() {
        return mSubject.hasObservers();
    }


    /**
     * 按订阅者的类名保存订阅，便于之后取消
     */
    public void addSubscription(Object o, Disposable subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }
        // Keyed by class name, so two live objects of the same class share one group, and
        // unSubscribe on either disposes both.
        String key = o.getClass().getName();
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(subscription);
        } else {
            // 一次性容器,可以持有多个并提供 添加和移除。
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(subscription);
            mSubscriptionMap.put(key, disposables);
        }
    }

    /**
     * 取消订阅
     */
    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null) {
            return;
        }

        String key = o.getClass().getName();
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).dispose();
        }

        // The entry is removed after disposing so the next addSubscription creates a fresh
        // CompositeDisposable. A disposed one would dispose anything added to it at once.
        mSubscriptionMap.remove(key);
    }

}
