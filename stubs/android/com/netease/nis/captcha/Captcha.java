// Stand-in for the NetEase Yidun captcha: validate() passes at once and hands the listener a validate token.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c.listener.onReady();
                c.listener.onValidate("true", "standin-" + c.captchaId + "-" + UUID.randomUUID(), "");
            }
        });
    }

    public void destroy() {
        configuration = null;
    }
}
