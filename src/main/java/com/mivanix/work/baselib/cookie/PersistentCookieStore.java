/*
 * Holds cookies in memory as host to cookie name to cookie, mirrored in a SharedPreferences file.
 * Each entry there is keyed host|name and holds the cookie's toString text. The constructor
 * rebuilds the memory map from those entries. add writes or deletes both copies, and get drops
 * expired cookies from both while returning the live ones that match the URL. A host keeps one
 * cookie per name, so a later cookie with the same name replaces the earlier one whatever its
 * path.
 */
package com.mivanix.work.baselib.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host in SharedPreferences, so they survive a restart. Each cookie is stored
 * in its Set-Cookie form and parsed back against its host.
 */
public class PersistentCookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // For a key like "api.test|sid" the host is "api.test"; keys with no text before '|',
            // and values that are not strings, are skipped.
            int sep = key.indexOf('|');
            if (sep <= 0 || !(entry.getValue() instanceof String)) continue;
            String host = key.substring(0, sep);
            // Each stored cookie is parsed against a plain http URL of its host; entries whose
            // host gives no URL or whose text does not parse are dropped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) continue;
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie == null) continue;
            hostMap(host).put(cookie.name(), cookie);
        }
    }

    /**
     * Creates a host's inner map on first use.
     */
    private Map<String, Cookie> hostMap(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        SharedPreferences.Editor editor = prefs.edit();
        // A cookie that has already expired deletes any stored cookie of that name instead of
        // being kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostMap(host).remove(cookie.name());
            editor.remove(host + "|" + cookie.name());
        } else {
            hostMap(host).put(cookie.name(), cookie);
            editor.putString(host + "|" + cookie.name(), cookie.toString());
        }
        editor.apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) return result;
        long now = System.currentTimeMillis();
        // The iterator's remove is used so expired cookies can be dropped during the loop.
        for (Iterator<Cookie> it = map.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                prefs.edit().remove(url.host() + "|" + cookie.name()).apply();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void removeAll() {
        cookies.clear();
        prefs.edit().clear().apply();
    }
}
