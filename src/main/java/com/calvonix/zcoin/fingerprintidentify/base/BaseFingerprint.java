/*
 * Runs the try-counting logic shared by fingerprint sources: startIdentify resets the counters and
 * has the subclass listen through doIdentifyInner, and the subclass reports back through
 * onSucceed, onNotMatch, onFailed and onStartFailedByDeviceLocked. Each report is moved to the
 * main thread before it touches state or calls the listener. A user cancel sets isCanceledByUser,
 * which silences later success, mismatch and failure reports until startIdentify or resumeIdentify
 * clears it.
 */
package com.calvonix.zcoin.fingerprintidentify.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One fingerprint source. Runs an identification that allows maxAvailableTimes tries: each
 * mismatch reports the tries left, the last one (or a sensor error) reports a failure.
 */
public abstract class BaseFingerprint {

    protected final Context context;
    /**
     * Bound to the main looper, so reports from other threads are posted there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IdentifyListener identifyListener;
    private ExceptionListener exceptionListener;
    /**
     * Mismatches in the current run; only startIdentify resets it, so resumeIdentify keeps the
     * count.
     */
    private int numberOfFailures;
    /**
     * Used until startIdentify sets the caller's value.
     */
    private int maxAvailableTimes = 3;
    private boolean hardwareEnable;
    private boolean registeredFingerprint;
    /**
     * True while the subclass is listening; resumeIdentify starts nothing while it is set.
     */
    private boolean isIdentifying;
    private boolean isCanceledByUser;

    public BaseFingerprint(Context context, ExceptionListener exceptionListener) {
        this.context = context;
        this.exceptionListener = exceptionListener;
    }

    public void setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public void startIdentify(int maxAvailableTimes, IdentifyListener listener) {
        this.maxAvailableTimes = maxAvailableTimes;
        this.identifyListener = listener;
        // Clears an earlier cancel so this run's reports reach the listener.
        this.isCanceledByUser = false;
        this.numberOfFailures = 0;
        doIdentify();
    }

    public void resumeIdentify() {
        // Resumes only a started run that has tries left and is not listening; e.g. with 3 tries
        // and 1 failure it listens again with 2 left.
        if (identifyListener != null && numberOfFailures < maxAvailableTimes && !isIdentifying) {
            isCanceledByUser = false;
            doIdentify();
        }
    }

    public void cancelIdentify() {
        isCanceledByUser = true;
        isIdentifying = false;
        doCancelIdentify();
    }

    private void doIdentify() {
        // No hardware or no enrolled fingerprint ends the run with onFailed(false) instead of a
        // listen.
        if (!isEnable()) {
            onFailed(false);
            return;
        }
        // E.g. startIdentify(0, listener) fails at once without listening.
        if (maxAvailableTimes <= 0) {
            onFailed(false);
            return;
        }
        isIdentifying = true;
        doIdentifyInner();
    }

    // ------------------------------------------------- results from subclasses

    protected void onSucceed() {
        runOnUiThread(() -> {
            isIdentifying = false;
            if (isCanceledByUser) {
                return;
            }
            if (identifyListener != null) {
                identifyListener.onSucceed();
            }
        });
    }

    protected void onNotMatch() {
        runOnUiThread(() -> {
            if (isCanceledByUser) {
                return;
            }
            // With 3 tries the first two mismatches report 2 and then 1 left; the third stops
            // listening and reports onFailed(false).
            numberOfFailures++;
            if (numberOfFailures >= maxAvailableTimes) {
                isIdentifying = false;
                doCancelIdentify();
                if (identifyListener != null) {
                    identifyListener.onFailed(false);
                }
                return;
            }
            if (identifyListener != null) {
                identifyListener.onNotMatch(maxAvailableTimes - numberOfFailures);
            }
            // Sources whose listen ends after a mismatch start it again here.
            if (needToCallDoIdentifyAgainAfterNotMatch()) {
                doIdentifyInner();
            }
        });
    }

    protected void onFailed(final boolean isDeviceLocked) {
        runOnUiThread(() -> {
            isIdentifying = false;
            if (isCanceledByUser) {
                return;
            }
            if (identifyListener != null) {
                identifyListener.onFailed(isDeviceLocked);
            }
        });
    }

    protected void onStartFailedByDeviceLocked() {
        // Unlike the other reports, this one is not silenced by a user cancel.
        runOnUiThread(() -> {
            isIdentifying = false;
            if (identifyListener != null) {
                identifyListener.onStartFailedByDeviceLocked();
            }
        });
    }

    protected void onCatchException(Throwable exception) {
        if (exceptionListener != null && exception != null) {
            exceptionListener.onCatchException(exception);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // Runs inline on the main thread and posts from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    // ------------------------------------------------------------ state

    public boolean isEnable() {
        // Needs both hardware and at least one enrolled fingerprint.
        return hardwareEnable && registeredFingerprint;
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    protected void setHardwareEnable(boolean hardwareEnable) {
        this.hardwareEnable = hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    protected void setRegisteredFingerprint(boolean registeredFingerprint) {
        this.registeredFingerprint = registeredFingerprint;
    }

    /**
     * Starts one listen on the sensor; results must come back through the report methods above.
     */
    protected abstract void doIdentifyInner();

    /**
     * Stops the current listen; called on a user cancel and after the last allowed mismatch.
     */
    protected abstract void doCancelIdentify();

    /**
     * True when a source's listen ends after a mismatch and must be started again for the next
     * try.
     */
    protected abstract boolean needToCallDoIdentifyAgainAfterNotMatch();

    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();

        void cancelDismiss();
    }

    public interface ExceptionListener {
        void onCatchException(Throwable exception);
    }
}
