/*
 * Connects the platform fingerprint manager to BaseFingerprint. The constructor records whether
 * hardware and enrolled fingerprints exist, doIdentifyInner starts an authentication with a fresh
 * cancellation signal and maps its callbacks onto the base reports, and doCancelIdentify cancels
 * the latest signal. Exceptions from the platform go to the exception listener instead of the
 * caller.
 */
package com.calvonix.zcoin.fingerprintidentify.impl;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.calvonix.zcoin.fingerprintidentify.base.BaseFingerprint;

/** Fingerprint source over the platform fingerprint sensor (FingerprintManager). */
public class AndroidFingerprint extends BaseFingerprint {

    private static final int FINGERPRINT_ERROR_LOCKOUT = 7;
    private static final int FINGERPRINT_ERROR_CANCELED = 5;

    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat fingerprintManager;

    public AndroidFingerprint(Context context, ExceptionListener exceptionListener) {
        super(context, exceptionListener);
        // If the manager throws, at least one flag stays false, so isEnable is false and no listen
        // starts.
        try {
            fingerprintManager = FingerprintManagerCompat.from(context);
            setHardwareEnable(fingerprintManager.isHardwareDetected());
            setRegisteredFingerprint(fingerprintManager.hasEnrolledFingerprints());
        } catch (Throwable e) {
            onCatchException(e);
        }
    }

    @Override
    protected void doIdentifyInner() {
        try {
            // A new signal for each listen, since a cancelled signal stays cancelled.
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, 0, cancellationSignal,
                    new FingerprintManagerCompat.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            onSucceed();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // Each rejected finger counts as one failed try in the base class; no
                            // restart is asked for afterwards.
                            onNotMatch();
                        }

                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            // Cancel errors, as raised after doCancelIdentify, produce no report.
                            if (errMsgId == FINGERPRINT_ERROR_CANCELED) {
                                return;
                            }
                            // Lockout reports isDeviceLocked as true; every other error reports
                            // false.
                            onFailed(errMsgId == FINGERPRINT_ERROR_LOCKOUT);
                        }
                    }, null);
        } catch (Throwable e) {
            onCatchException(e);
            // A listen that cannot start ends the run as a plain failure.
            onFailed(false);
        }
    }

    @Override
    protected void doCancelIdentify() {
        try {
            // Before the first listen there is no signal, so cancelling does nothing.
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        } catch (Throwable e) {
            onCatchException(e);
        }
    }

    @Override
    protected boolean needToCallDoIdentifyAgainAfterNotMatch() {
        return false;
    }
}
