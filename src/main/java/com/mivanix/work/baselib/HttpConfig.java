package com.mivanix.work.baselib;

import android.text.TextUtils;

import com.mivanix.work.baselib.serviceapi.Constants;
import com.mivanix.work.baselib.utils.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * 网络请求的全局配置
 */

public class HttpConfig {
    private static HttpConfig instance = null;
    private static String host;
    /**
     * Static and shared by every caller; entries from addData and changeHeadData are sent with
     * every later getHeadParams result.
     */
    private static final Map<String, String> headData = new HashMap<>();
    private String certi;
    //设置自定义拦截器
    private Interceptor netWorkInterceptor;
    private Interceptor interceptor;
    //是否支持cookie持久化
    private boolean cookiePersistance;
    //baseurl根路径
    private String baseUrl;
    /**
     * A value of -1 means "not set"; the getters then fall back to their defaults.
     */
    private int retryCount = -1;
    private int retryInterval = -1;
    private boolean cacheEnable = true;
    private long cacheSize = -1;
    private int cacheTime = -1;
    private long readTimeOut = -1;
    private long writeTimeOut = -1;
    private long connectTimeOut = -1;

    /**
     * 修改指定key的请求头参数，key为空时不做处理
     *
     * @param key
     * @param value
     */
    public static void changeHeadData(String key, String value) {

        if (TextUtils.isEmpty(key)) return;
        headData.put(key, value);
    }

    /**
     * Lazily creates the single shared config on first call.
     */
    public static HttpConfig getConfig() {
        if (instance == null) {
            synchronized (HttpConfig.class) {
                if (instance == null) {
                    instance = new HttpConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new map on each call. Custom entries are copied first, so the fixed keys below
     * overwrite a custom entry with the same name.
     */
    public static Map<String, String> getHeadParams() {
        Map<String, String> map = new HashMap<>();
        String token= Hawk.get("token");
        Set<Map.Entry<String, String>> entrySets = headData.entrySet();
        for(Iterator<Map.Entry<String,String>>it=entrySets.iterator();
            it.hasNext();){
            Map.Entry<String,String> entry= it.next();
            map.put(entry.getKey(), StringUtil.replaseNull(entry.getValue(),""));
        }
        map.put("Content-Type", "application/json");
        map.put("Accept", "application/json");
        map.put("lang", BaseApplication.getLocal_language());
        // The token is read from Hawk on every call, so a new login takes effect without
        // reconfiguring. With no token, Authorization is still sent, with an empty value.
        map.put("Authorization", !TextUtils.isEmpty(token) ? "Bearer " + token : "");
        return map;
    }

    /**
     * 设置的公共数据会被每一次请求携带
     *
     * @param key
     * @param value
     * @return
     */
    public HttpConfig addData(String key, String value) {
        headData.put(key, value);
        return this;
    }

    public boolean isCacheEnable() {
        return cacheEnable;
    }

    public HttpConfig setCacheEnable(boolean enable) {
        cacheEnable = enable;
        return this;
    }

    public String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            // With no base URL set, only the bare scheme is returned.
            return "http://";
        } else {
            return baseUrl;
        }
    }

    /**
     * 设置baseurl根路径
     *
     * @param url
     * @return
     */
    public HttpConfig setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public long getCacheSize() {
        if (cacheSize <= 0) {
            // The default is 10 * 1024 * 1024 = 10485760 bytes when unset or non-positive.
            return 10 * 1024 * 1024;
        } else {
            return cacheSize;
        }
    }

    public int getCacheTime() {
        if (cacheTime <= 0) {
            // Falls back to 3600 when unset or non-positive.
            return 3600;
        } else {
            return cacheTime;
        }
    }

    public String getCerti() {
        return certi;
    }

    /**
     * 设置https证书
     *
     * @param path
     * @return
     */
    public HttpConfig setCerti(String path) {
        certi = path;
        return this;
    }

    public long getConnectTimeOut() {
        // Falls back to 60 while the field is still -1; the setter never stores 0 or less.
        return connectTimeOut < 0 ? 60 : connectTimeOut;
    }


    public HttpConfig setConncetTimeOut(long connnectTimeOut) {
        // Non-positive values are ignored and the previous value is kept.
        if (connnectTimeOut > 0) {
            this.connectTimeOut = connnectTimeOut;
        }
        return this;
    }

    /**
     * 返回自己设置的请求头
     *
     * @param key
     * @return
     */
    public String getData(String key) {
        String result = null;
        // Returns null both for a missing key and for a key stored with a null value; use hasData
        // to tell them apart.
        if (headData != null && headData.containsKey(key)) {
            result = headData.get(key);
        }
        return result;
    }

    public String getHost() {
        return host;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 自定义拦截器
     *
     * @param interceptor
     * @return
     */
    public HttpConfig setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public Interceptor getNetWorkInterceptr() {
        return netWorkInterceptor;
    }

    /**
     * 自定义网络拦截器
     *
     * @param interceptr
     * @return
     */
    public HttpConfig setNetWorkInterceptor(Interceptor interceptr) {
        this.netWorkInterceptor = interceptr;
        return this;
    }

    public long getReadTimeOut() {
        // 60 is the default until a positive value is set.
        return readTimeOut <= -1 ? 60 : readTimeOut;
    }

    /**
     * 超时时间，默认60秒
     *
     * @param readTimeOut
     * @return
     */
    public HttpConfig setReadTimeOut(long readTimeOut) {
        if (readTimeOut > 0) {
            this.readTimeOut = readTimeOut;
        }
        return this;
    }


    public int getRetryCount() {
        // Defaults to 3 retries. setRetryParams accepts only positive values, so 0 can never be
        // configured.
        if (retryCount > -1) {
            return retryCount;
        } else {
            return 3;
        }
    }

    public int getRetryInterval() {
        // Defaults to 3000 ms between retries.
        if (retryInterval > -1) {
            return retryInterval;
        } else {
            return 3000;
        }
    }

    public long getWriteTimeout() {
        return writeTimeOut <= -1 ? 60 : writeTimeOut;
    }

    /**
     * 超时时间
     *
     * @param writeTimeOut
     * @return
     */
    public HttpConfig setWriteTimeOut(long writeTimeOut) {
        if (writeTimeOut > 0) {
            this.writeTimeOut = writeTimeOut;
        }
        return this;
    }

    /**
     * 判断是否已经设置过某个参数
     *
     * @param key
     * @return
     */
    public boolean hasData(String key) {
        return headData != null && headData.containsKey(key);
    }


    /**
     * 设置缓存时间和缓存大小
     */
    public HttpConfig setCacheTime(int cacheTime, int cacheSize) {
        // Both values must be positive, or neither is changed. cacheSize arrives as an int, so it
        // is capped at Integer.MAX_VALUE.
        if (cacheTime > 0 && cacheSize > 0) {
            this.cacheTime = cacheTime;
            this.cacheSize = cacheSize;
        }
        return this;
    }

    public boolean isCookiePersistance() {
        return cookiePersistance;
    }


    /**
     * 是否支持cookie持久化
     *
     * @param cookiePersistance
     */
    public HttpConfig setCookiePersistance(boolean cookiePersistance) {
        this.cookiePersistance = cookiePersistance;
        return this;
    }

    public HttpConfig setHost(String host) {
        // The host is stored statically and copied into Constants.HOST, so code reading that
        // constant sees the same value.
        HttpConfig.host = host;
        Constants.HOST = host;
        return this;
    }

    /**
     * 设置请求失败最大重试机制
     *
     * @param count    重试次数
     * @param duration 每次重握手时间 单位毫秒
     */
    public HttpConfig setRetryParams(int count, int duration) {
        // Both values must be positive, or neither is changed.
        if (count > 0 && duration > 0) {
            retryCount = count;
            retryInterval = duration;
        }
        return this;
    }

}
