package com.mivanix.work.baselib.serviceapi;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's generic API: every answer comes back as the raw envelope text.
 */
public interface IServiceApi {

    /** POST with the params as a JSON body (DefaultInterceptor sends Content-Type application/json). */
    @POST
    Observable<String> post(@Url String url, @Body Map<String, Object> params);

    /** GET with the params as the query string. */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /** GET with the params sent as request headers. */
    @GET
    Observable<String> getHead(@Url String url, @HeaderMap Map<String, Object> headers);

    /** Multipart POST of text parts plus one file part. */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
