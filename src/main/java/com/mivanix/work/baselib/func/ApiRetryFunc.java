/*
 * Supplies RxJava retryWhen with a retry policy. A socket timeout or connection error triggers a
 * resubscription after a fixed delay, up to a maximum count. The count lives on the instance, so
 * one instance tracks attempts across every error it receives.
 */
package com.mivanix.work.baselib.func;

import com.mivanix.work.baselib.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * 重试
 */
public class ApiRetryFunc implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;

    private final int retryInterval;

    private int retryAttempts;

    public ApiRetryFunc(int maxRetries, int retryInterval) {
        this.maxRetries = maxRetries;
        this.retryInterval = retryInterval;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {

                    @Override
                    public Observable<?> apply(Throwable throwable) throws Exception {
                        // The counter rises before the type check, so other errors also use up an
                        // attempt. With maxRetries 2, the first and second errors each emit a
                        // timer and retryWhen resubscribes; the third error is passed on.
                        if (++retryAttempts <= maxRetries &&
                                ((throwable instanceof SocketTimeoutException) || throwable instanceof ConnectException)) {
                            LogUtils.d("get response data error, it will try after " + retryInterval + " millisecond, retry count " + retryAttempts);

                            return Observable.timer(retryInterval, TimeUnit.MILLISECONDS);
                        }

                        return Observable.error(throwable);
                    }
                });
    }
}
