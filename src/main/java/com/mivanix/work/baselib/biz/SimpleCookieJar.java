/*
 * Keeps cookies in memory for the life of this jar only. Both methods synchronize on the jar, so
 * calls from several threads do not interleave.
 */
package com.mivanix.work.baselib.biz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SimpleCookieJar implements CookieJar{
    private final List<Cookie> cookies = new ArrayList<>();
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Returns a new list of the stored cookies that Cookie.matches accepts for the URL;
        // expired cookies still stored are not filtered out here.
        List<Cookie> cookiesint = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.matches(url)) {
                cookiesint.add(cookie);
            }
        }
        return cookiesint;
    }
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookiesin) {
        long now = System.currentTimeMillis();
        for (Cookie newCookie : cookiesin) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // For each incoming cookie, one pass drops expired cookies and any with the same
                // name, domain and path, so a newer cookie replaces the old one.
                if (old.expiresAt() < now || (old.name().equals(newCookie.name())
                        && old.domain().equals(newCookie.domain())
                        && old.path().equals(newCookie.path()))) {
                    it.remove();
                }
            }
            // An already expired incoming cookie is not added, so sending a cookie with a past
            // expiry removes the old one through the match above and leaves nothing in its place.
            if (newCookie.expiresAt() >= now) {
                cookies.add(newCookie);
            }
        }
    }
}
