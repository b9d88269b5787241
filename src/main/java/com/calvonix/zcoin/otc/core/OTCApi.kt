/*
 * Declares the Retrofit endpoints the OTC request classes call. Each takes its full target address
 * through @Url and emits the response as an Observable of String.
 */
package com.calvonix.zcoin.otc.core

import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface OTCApi {
    @FormUrlEncoded
    @Headers("X-SITE-ID:1")
    @POST
    @JvmSuppressWildcards
    fun otcPost(@Url url:String, @FieldMap params: Map<String, Any?>):Observable<String>

    @Headers("X-SITE-ID:1")
    @GET
    @JvmSuppressWildcards
    fun otcGet(@Url url:String, @QueryMap params: Map<String, Any?>):Observable<String>

    @POST
    @JvmSuppressWildcards
    fun otcJson(@Url url:String,@Body body: RequestBody):Observable<String>

    @GET
    @JvmSuppressWildcards
    fun getHead(@HeaderMap headers: MutableMap<String, Any>, @Url url: String,
                @QueryMap params: Map<String, Any?>):Observable<String>
}
