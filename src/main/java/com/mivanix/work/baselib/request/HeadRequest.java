/*
 * Sends a request through the API's getHead call on the io scheduler with no retry. The inherited
 * executeIt(int) ignores its count and just calls executeIt().
 */
package com.mivanix.work.baselib.request;

import com.mivanix.work.baselib.biz.HttpManager;
import com.mivanix.work.baselib.subscriber.ApiStringDisposable;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class HeadRequest extends HttpRequest {

    public HeadRequest(String url) {
        super(url);
    }

    @Override
    public Observable execute() {
        return HttpManager.getInstance().getServerServiceApi()
                .getHead(mUrl, getParams())
                .compose(io_main());
    }

    @Override
    protected DisposableObserver<String> loadStrDisposable() {
        return new ApiStringDisposable<>(mCallback, mUrl);
    }

}
