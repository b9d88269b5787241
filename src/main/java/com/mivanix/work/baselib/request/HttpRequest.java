/*
 * Base of the request types. A subclass supplies execute, the Observable for its HTTP call, plus a
 * default string observer, and executeIt subscribes one to the other. Builder creates the subclass
 * matching the chosen HttpMethod and copies url, json, callback, params and the scheduler choice
 * into it. The typed build also presets a converting observer in mDisposable, which loadDisposable
 * prefers over the subclass default. The transformers run the call on the io scheduler, optionally
 * deliver on the Android main thread, and may add retries.
 */
package com.mivanix.work.baselib.request;

import com.mivanix.work.baselib.HttpConfig;
import com.mivanix.work.baselib.bean.ConvertType;
import com.mivanix.work.baselib.func.ApiRetryFunc;
import com.mivanix.work.baselib.listener.ApiCallback;
import com.mivanix.work.baselib.subscriber.ApiArrayDisposable;
import com.mivanix.work.baselib.subscriber.ApiDisposable;
import com.mivanix.work.baselib.subscriber.ApiObjDisposable;

import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * T is the concrete subclass returned by the chained add methods; TM is the type the callback
 * receives.
 */
public abstract class HttpRequest<T extends HttpRequest, TM> {

    /**
     * When true, results are delivered on the Android main thread; Builder.setSchedulerIO clears
     * it.
     */
    protected boolean isMainSchedulers = true;

    protected String mUrl;

    protected String json;

    protected ApiCallback<TM> mCallback;

    /**
     * Set only by the typed Builder.build; when null, loadDisposable asks the subclass for its
     * string observer.
     */
    protected ApiDisposable<TM> mDisposable;

    private Map<String, Object> params = new HashMap<>();

    public HttpRequest(String url) {
        this.mUrl = url;
    }

    /**
     * Writes into the current map, so a later addParams with a non-null map discards this entry.
     */
    protected T addParam(String key, String value) {
        params.put(key, value);
        return (T)this;
    }

    protected T addParams(Map<String, Object> map) {
        if (map != null) {
            // Replaces the map rather than merging, and keeps the caller's map itself, so later
            // addParam calls write into that map.
            params = map;
        }

        return (T)this;
    }

    public abstract Observable<String> execute();

    /**
     * Returns the subscribed observer for disposal. When neither a preset nor a subclass observer
     * exists, it returns null and nothing is sent.
     */
    public Disposable executeIt() {
        DisposableObserver<String> mDisposables = loadDisposable();
        if (mDisposables != null) {
            execute().subscribe(mDisposables);
        }

        return mDisposables;
    }

    /**
     * Here the count is ignored; the GET-based subclasses override this to feed it into io_retry.
     */
    public Disposable executeIt(int count) {
        return executeIt();
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    protected final DisposableObserver<String> loadDisposable() {
        // The raw local type lets the preset ApiDisposable<TM> be returned as an observer of
        // strings.
        DisposableObserver disposable = mDisposable;
        if (disposable == null) {
            disposable = loadStrDisposable();
        }

        return disposable;
    }

    protected abstract DisposableObserver<String> loadStrDisposable();

    /**
     * 设置耗时任务
     */
    public <VH> ObservableTransformer<VH, VH> io_main() {
        if (isMainSchedulers) {
            // unsubscribeOn(io) keeps disposal of the underlying call off the main thread.
            return observable -> observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public <VH> MaybeTransformer<VH, VH> io_main2() {
        return maybe -> maybe.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Each application of the transformer builds a new ApiRetryFunc, so every composed call starts
     * its retry count at zero. retryWhen sits after observeOn, but a resubscription travels back
     * up through subscribeOn, so the repeated call runs on the io scheduler again.
     */
    public <VH> ObservableTransformer<VH, VH> io_retry() {
        HttpConfig config = HttpConfig.getConfig();
        if (isMainSchedulers) {
            return observable -> observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new ApiRetryFunc(config.getRetryCount(), config.getRetryInterval()));
        }

        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new ApiRetryFunc(config.getRetryCount(), config.getRetryInterval()));

    }

    /**
     * A count of 0 or less uses the configured retry count. For example, count 3 allows three
     * retries of timeouts or connection failures before the error reaches the observer.
     */
    public <VH> ObservableTransformer<VH, VH> io_retry(int count) {
        HttpConfig config = HttpConfig.getConfig();
        if (isMainSchedulers) {
            return observable -> observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new ApiRetryFunc(count <= 0 ? config.getRetryCount() : count, config.getRetryInterval()));
        }

        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new ApiRetryFunc(count <= 0 ? config.getRetryCount() : count, config.getRetryInterval()));

    }

    public static class Builder<TM> {

        /**
         * Copied into isMainSchedulers; stays true unless setSchedulerIO is called.
         */
        private boolean mainSchedulers = true;

        private HttpMethod method;

        private String url;

        private String json;

        private ApiCallback<TM> callback;

        private Map<String, Object> params;

        public Builder setUrl(String url) {
            this.url = url;

            return this;
        }

        public Builder setMthod(HttpMethod mthod) {
            this.method = mthod;

            return this;
        }

        public Builder setCallback(ApiCallback<TM> callback) {
            this.callback = callback;

            return this;
        }

        /**
         * Keeps the given map itself, whereas setMap copies a String map and ignores null.
         */
        public Builder setMapObject(Map<String, Object> map) {
            this.params = map;

            return this;
        }

        public Builder setMap(Map<String, String> map) {
            if (map != null) {
                params = new HashMap<>(map);
            }

            return this;
        }

        public Builder setJson(String json) {
            this.json = json;

            return this;
        }

        public Builder setSchedulerIO() {
            this.mainSchedulers = false;

            return this;
        }

        /**
         * Returns null when no method was set, and DOWNLOAD yields a DownloadRequest. The callback
         * goes to mCallback, so the subclass default string observer is used.
         */
        public HttpRequest build() {
            // Guarantees addParams receives a non-null map and so replaces the request's own map.
            if (params == null) {
                params = new HashMap<>();
            }

            HttpRequest request = null;
            if (method != null) {
                if (method.code == HttpMethod.POST.code) {
                    request = new PostRequest(url);

                }else if (method.code == HttpMethod.GET.code) {
                    request = new GetRequest(url);

                }else if (method.code == HttpMethod.GET_HEAD.code) {
                    request = new HeadRequest(url);

                }else if (method.code == HttpMethod.DOWNLOAD.code) {
                    request = new DownloadRequest(url);

                }

                if (request != null) {
                    request.json = json;
                    request.mCallback = this.callback;
                    request.isMainSchedulers = mainSchedulers;
                    request.addParams(params);
                }
            }

            return request;
        }

        /**
         * Applies the stored settings to a request the caller already created, which must not be
         * null; no subclass is chosen here.
         */
        public HttpRequest build(HttpRequest request) {
            if (params == null) {
                params = new HashMap<>();
            }

            request.json = json;
            request.isMainSchedulers = mainSchedulers;
            request.mCallback = callback;
            request.addParams(params);
            return request;
        }

        /**
         * Typed variant: DOWNLOAD is rejected with IllegalArgumentException, and a null method
         * returns null. The callback argument goes only into the converting observer. SINGLE gives
         * one object of clazz, and any other type gives an array observer. mCallback is not set.
         */
        public HttpRequest build(ConvertType convertType, Class<TM> clazz, ApiCallback<TM> callback) {
            if (params == null) {
                params = new HashMap<>();
            }

            HttpRequest request = null;
            if (method != null) {
                if (method.code == HttpMethod.POST.code) {
                    request = new PostRequest(url);

                }else if (method.code == HttpMethod.GET.code) {
                    request = new GetRequest(url);

                }else if (method.code == HttpMethod.GET_HEAD.code) {
                    request = new HeadRequest(url);

                }else {
                    throw new IllegalArgumentException("cannot support other type");

                }

                if (convertType == ConvertType.SINGLE) {
                    request.mDisposable = new ApiObjDisposable<>(callback, clazz, url);

                }else {
                    request.mDisposable = new ApiArrayDisposable(callback, clazz, url);
                }

                request.json = json;
                request.isMainSchedulers = mainSchedulers;
                request.addParams(params);
            }

            return request;
        }

    }

}
