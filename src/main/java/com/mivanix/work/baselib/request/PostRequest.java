/*
 * Sends a POST of the parameter map, or a multipart upload through executeFile, via the shared
 * server API on the io scheduler. Unlike GET, neither path retries.
 */
package com.mivanix.work.baselib.request;

import com.mivanix.work.baselib.biz.HttpManager;
import com.mivanix.work.baselib.subscriber.ApiStringDisposable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * post请求
 */
public class PostRequest extends HttpRequest{

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public Observable execute() {
        return HttpManager.getInstance().getServerServiceApi()
                .post(mUrl, getParams())
                .compose(io_main());
    }

    @Override
    protected DisposableObserver<String> loadStrDisposable() {
        return new ApiStringDisposable<>(mCallback, mUrl);
    }

    /**
     * Each parameter becomes its own form part next to the file. The observer is subscribed and
     * returned for disposal; when none exists, nothing is sent and null is returned.
     */
    public Disposable executeFile(MultipartBody.Part file) {
        DisposableObserver<String> mDisposables = loadDisposable();
        if (mDisposables != null) {
            HttpManager.getInstance().getServerServiceApi()
                    .postFile(mUrl, generateRequestBody(getParams()), file)
                    .compose(io_main())
                    .subscribe(mDisposables);
        }

        return mDisposables;
    }
    /**
     * A null value becomes an empty body, so {"name": null} yields a part named name with zero
     * bytes. Every part uses the multipart/form-data media type.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            requestBodyMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key)));
        }
        return requestBodyMap;
    }

}
