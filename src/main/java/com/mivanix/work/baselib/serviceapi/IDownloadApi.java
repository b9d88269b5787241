package com.mivanix.work.baselib.serviceapi;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Streams a file from an absolute or base-relative URL.
 */
public interface IDownloadApi {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
