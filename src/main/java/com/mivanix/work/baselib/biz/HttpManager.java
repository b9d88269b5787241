/*
 * Builds Retrofit service clients over OkHttp from an HttpConfig and hands them out through a
 * process-wide singleton. Callers must call init with a Context first, then setHttpConfig, before
 * getServerServiceApi or getCustomApi; until then those throw IllegalStateException. The shared
 * Retrofit is built once, while getAppendHeadApi and getDownloadServiceApi build a new client on
 * every call with their own interceptor. Every client gets the same cache, cookie and timeout
 * setup, with FastJson conversion and RxJava 2 call adapters.
 */
package com.mivanix.work.baselib.biz;

import android.content.Context;

import com.mivanix.work.baselib.HttpConfig;
import com.mivanix.work.baselib.cookie.CookieJarImpl;
import com.mivanix.work.baselib.cookie.PersistentCookieStore;
import com.mivanix.work.baselib.serviceapi.IDownloadApi;
import com.mivanix.work.baselib.serviceapi.IServiceApi;
import com.mivanix.work.baselib.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpManager
{
  private static final String TAG = "HttpManager";
  /**
   * Kept to reach the external cache directory and to back the persistent cookie store.
   */
  private Context                         context;
  /**
   * Shared Retrofit, null until setHttpConfig runs; getServerServiceApi and getCustomApi need it.
   */
  private Retrofit                        retrofit;
  /**
   * Set once by init and never cleared.
   */
  private static HttpManager instance;

  private HttpManager(Context context)
  {
    this.context = context;
  }

  /**
   * Builds the client used by createRetrofit from the config's cache, cookie and timeout settings.
   */
  private OkHttpClient createOkHttpClient(HttpConfig config, Interceptor reqInterceptor)
  {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The network interceptor is only added inside this branch, so when caching is off a
    // configured one is not used.
    if (config.isCacheEnable())
    {
      Cache cache = new Cache(context.getExternalCacheDir(), config.getCacheSize());
      builder.cache(cache);
      if (config.getNetWorkInterceptr() != null) builder.addNetworkInterceptor(config.getNetWorkInterceptr());
    }
    // Chooses the context-backed persistent store or an in-memory SimpleCookieJar.
    if (config.isCookiePersistance())
      builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(context)));
    else
      builder.cookieJar(new SimpleCookieJar());
    // A null request interceptor falls back to DefaultInterceptor; all three timeouts are read as
    // seconds, so a config value of 30 means 30 s.
    return builder.addInterceptor(null == reqInterceptor ? new DefaultInterceptor() : reqInterceptor)
            .readTimeout(config.getReadTimeOut(), TimeUnit.SECONDS)
            .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
            .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
            .build();
  }
  private Retrofit createRetrofit(HttpConfig config, Interceptor reqInterceptor)
  {
    return new Retrofit.Builder()
            .baseUrl(config.getBaseUrl())
            .client(createOkHttpClient(config, reqInterceptor))
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
  }
  /**
   * Throws IllegalStateException until init has run.
   */
  public static HttpManager getInstance()
  {
    if (instance == null)
      throw new IllegalStateException("You Have not init HttpManager");
    return instance;
  }

  /**
   * Double-checked creation keeps the first Context; later calls keep the existing instance and
   * only log.
   */
  public static void init(Context context)
  {
    if (instance == null)
      synchronized (HttpManager.class)
      {
        if (instance == null)
          instance = new HttpManager(context);
      }
    LogUtils.d(TAG, "init HttpManager");
  }
  /**
   * Builds a fresh client and Retrofit on every call, using DefaultInterceptor with the given
   * headers instead of the config's interceptor, and returns null when no global HttpConfig is
   * set. The result is not cached, so callers should keep it rather than call this per request.
   */
  public IServiceApi getAppendHeadApi(final Map<String, String> headers)
  {
    HttpConfig config =HttpConfig.getConfig();
    if (config == null){
      return null;
    }
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    if (config.isCacheEnable()){
      Cache cache =  new Cache(context.getExternalCacheDir(),config.getCacheSize());
      builder.cache(cache);
      if (config.getNetWorkInterceptr()!=null){
        builder.addNetworkInterceptor(config.getNetWorkInterceptr());
      }

    }
    if (config.isCookiePersistance())
      builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(context)));
    else
      builder.cookieJar(new SimpleCookieJar());

    OkHttpClient okHttpClient = builder
            .addInterceptor(new DefaultInterceptor(headers))
            .readTimeout(config.getReadTimeOut(), TimeUnit.SECONDS)
            .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
            .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
            .build();
    if (okHttpClient == null){
      return null;
    }

    Retrofit retrofittemp = new Retrofit.Builder()
            .baseUrl(config.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
    return  retrofittemp.create(IServiceApi.class);

  }
  /**
   * Creates any Retrofit interface against the shared client; throws if setHttpConfig has not run.
   */
  public  <T>T getCustomApi(Class<T> classz)
  {
    if (retrofit == null)
      throw new IllegalStateException("you have not init HttpManager");
    return retrofit.create(classz);
  }

  /**
   * Each call builds a new client whose request interceptor carries this progress callback, so
   * each download reports to its own listener.
   */
  public IDownloadApi getDownloadServiceApi(IProgressCallback progressCallback)
  {
    return createRetrofit(HttpConfig.getConfig(),new JsDownloadInterceptor(progressCallback)).create(IDownloadApi.class);
  }

  /**
   * Same as getCustomApi, fixed to IServiceApi.
   */
  public  IServiceApi getServerServiceApi()
  {
    if (retrofit == null)
      throw new IllegalStateException("you have not init HttpManager");
    return retrofit.create(IServiceApi.class);
  }

  /**
   * Only the first call builds the Retrofit; later calls with another config are ignored, so the
   * base URL and settings cannot be changed afterwards.
   */
  public void setHttpConfig(HttpConfig httpConfig)
  {
    if (retrofit == null)
      retrofit = createRetrofit(httpConfig,httpConfig.getInterceptor());
  }

}
