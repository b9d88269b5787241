/*
 * Wraps one fingerprint source: init() creates the platform source and keeps it only when sensor
 * hardware is present. Until a source is kept, every query returns false and every action does
 * nothing. Set the exception listener before init() so the source is built with it, or later to
 * forward it to the kept source.
 */
package com.calvonix.zcoin.fingerprintidentify;

import android.content.Context;

import com.calvonix.zcoin.fingerprintidentify.base.BaseFingerprint;
import com.calvonix.zcoin.fingerprintidentify.impl.AndroidFingerprint;

/**
 * Fingerprint check over the device's sensor: init() looks the sensor up, startIdentify runs an
 * identification with a number of tries and reports to the listener.
 */
public class FingerprintIdentify {

    private final Context context;
    private BaseFingerprint.ExceptionListener exceptionListener;
    private BaseFingerprint fingerprint;

    public FingerprintIdentify(Context context) {
        // The application context is kept when there is one, so this object does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setExceptionListener(BaseFingerprint.ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        if (fingerprint != null) {
            fingerprint.setExceptionListener(exceptionListener);
        }
    }

    public void init() {
        // Errors thrown while the source is built reach only a listener set before this call.
        AndroidFingerprint android = new AndroidFingerprint(context, exceptionListener);
        // Without hardware the source is dropped and later calls see null.
        if (android.isHardwareEnable()) {
            fingerprint = android;
        }
    }

    public boolean isFingerprintEnable() {
        return fingerprint != null && fingerprint.isEnable();
    }

    public boolean isHardwareEnable() {
        return fingerprint != null && fingerprint.isHardwareEnable();
    }

    public boolean isRegisteredFingerprint() {
        return fingerprint != null && fingerprint.isRegisteredFingerprint();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        // Without hardware or an enrolled fingerprint nothing starts and the listener gets no call
        // at all.
        if (!isFingerprintEnable()) {
            return;
        }
        fingerprint.startIdentify(maxAvailableTimes, listener);
    }

    public void resumeIdentify() {
        if (isFingerprintEnable()) {
            fingerprint.resumeIdentify();
        }
    }

    public void cancelIdentify() {
        if (fingerprint != null) {
            fingerprint.cancelIdentify();
        }
    }
}
