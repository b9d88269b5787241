/*
 * Provides two timer helpers on RxJava: a countdown that reports remaining seconds from a start
 * value down to zero, and an open-ended tick that counts up. Both return the observer so the
 * caller can dispose it to stop the timer, and values arrive on the Android main thread.
 */
package com.mivanix.work.baselib.biz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxCountDownUtil {


    /**
     * Returns null and starts nothing when the callback is null.
     */
    public static DisposableObserver coundDown(int time, ICountCallback countCallback) {
        if (countCallback == null) {
            return null;
        }

        DisposableObserver observer = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                countCallback.onNext(value);
            }

            // An error ends the sequence without calling any callback.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                countCallback.onCompleted();
            }
        };


        // Fires at once and then every second, taking time + 1 ticks so both the start value and
        // zero are reported: time 3 gives 3, 2, 1, 0 over about three seconds, then onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long along) throws Exception {
                        // Turns the tick index into remaining seconds.
                        return time - along;
                    }
                })
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs at subscription, before the first value; the subscribeOn below it places
                // this on the main thread.
                countCallback.onStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }
    /**
     * Counts up from 0 every second with no end, so it runs until the caller disposes the
     * observer.
     */
    public static DisposableObserver countTimeUp(DisposableObserver<Long> observer) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

}
