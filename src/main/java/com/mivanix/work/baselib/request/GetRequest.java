/*
 * Sends a GET through the shared server API, with scheduler switching and retry on timeouts and
 * connection errors. It delivers the body as a string to ApiStringDisposable unless the builder
 * preset a typed observer.
 */
package com.mivanix.work.baselib.request;

import com.mivanix.work.baselib.biz.HttpManager;
import com.mivanix.work.baselib.subscriber.ApiStringDisposable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * get请求
 */
public class GetRequest extends HttpRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Observable execute() {
        return HttpManager.getInstance().getServerServiceApi()
                .get(mUrl, getParams())
                .compose(io_retry());

    }

    @Override
    public Disposable executeIt(int count) {
        DisposableObserver<String> mDisposables = loadDisposable();
        if (mDisposables != null) {
            HttpManager.getInstance().getServerServiceApi()
                    .get(mUrl, getParams())
                    .compose(io_retry(count))
                    .subscribe(mDisposables);
        }

        return mDisposables;
    }

    @Override
    protected DisposableObserver<String> loadStrDisposable() {
        return new ApiStringDisposable<>(mCallback, mUrl);
    }

}
