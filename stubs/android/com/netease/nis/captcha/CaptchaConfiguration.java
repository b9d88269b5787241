// Stand-in for the NetEase Yidun captcha configuration and its builder.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN, LANG_EN }

    final String captchaId;
    final CaptchaListener listener;
    final LangType languageType;

    private CaptchaConfiguration(Builder b) {
        this.captchaId = b.captchaId;
        this.listener = b.listener;
        this.languageType = b.languageType;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private LangType languageType = LangType.LANG_ZH_CN;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            return this;
        }

        public Builder failedMaxRetryCount(int count) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
