/*
 * Process-wide entry point for fingerprint checks that picks a path by API level. Below Android P
 * it shows a FingerDialog backed by one FingerprintIdentify; from P on it drives a system
 * BiometricPrompt through a single shared AuthenticationCallback. buildShow tears down any active
 * session, builds the prompt or dialog, records the activity's simple name and starts
 * authentication. show restarts authentication only for that same name, and the release methods
 * tear it down. Both paths read the finger_failed_time count, which allows four attempts, and
 * results go to an IFingerCallback.
 */
package com.calvonix.zcoin.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.IFingerCallback;
import com.calvonix.zcoin.fingerprintidentify.FingerprintIdentify;
import com.calvonix.zcoin.utils.XjToastUtils;

public class FingerProxyManager {

    private static FingerProxyManager instance;
    private FingerDialog dialog;
    private FingerprintIdentify fingerprintIdentify;
    private IFingerCallback callback;

    private String activityName;
    private BiometricPrompt.AuthenticationCallback authCallback;
    private BiometricPrompt biometricPrompt;
    private CancellationSignal cancellationSignal;
    private SpUtils spUtils;
    /**
     * FingerprintIdentify is created only below P. On P and later it stays null, and the hardware
     * and enrolment checks use the system APIs instead.
     */
    private FingerProxyManager() {
        Context appContext = MyApplication.getContext();
        spUtils = SpUtils.getInstance(appContext);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            fingerprintIdentify = new FingerprintIdentify(appContext);
            fingerprintIdentify.init();
        } else {

            authCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    // Both cancel codes stop the current signal, but only a user cancel reports
                    // loadFingerCancel; any other cancellation stays silent.
                    if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                        if (cancellationSignal != null) {
                            cancellationSignal.cancel();
                        }
                        if (callback != null && errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                            callback.loadFingerCancel();
                        }
                        return;
                    }
                    if (TextUtils.isEmpty(errString)) {
                        return;
                    }
                    XjToastUtils.showToastCenter(errString.toString(), appContext);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // The stored count is incremented. For example, a stored 1 becomes 2, is
                    // saved, and the toast reports 4 - 2 = 2 attempts left. When the count reaches
                    // 4, the session is cancelled and failure is reported before the save line
                    // runs, so the stored value stays at 3.
                    int failCount = spUtils.getInt("finger_failed_time", 0);
                    failCount++;
                    if (failCount == 4) {
                        if (cancellationSignal != null) {
                            cancellationSignal.cancel();
                        }
                        if (callback != null) {
                            callback.loadFingerFailure();
                        }
                        return;
                    }
                    spUtils.syncSaveInt("finger_failed_time", failCount);
                    if (appContext == null) {
                        return;
                    }
                    XjToastUtils.showToastCenter(appContext.getString(R.string.finger_validate, 4 - failCount), appContext);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    if (callback != null) {
                        callback.loadFingerSuccess();
                    }
                    // A success clears the stored failure count and ends the session.
                    spUtils.syncSaveInt("finger_failed_time", 0);
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                    }
                }
            };
        }
    }

    public static FingerProxyManager getInstance() {
        // Creates the single instance on first use; the second null check inside the lock stops
        // two racing threads from each building one.
        if (null == instance) {
            synchronized (FingerProxyManager.class) {
                if (null == instance) {
                    instance = new FingerProxyManager();
                }
            }
        }
        return instance;
    }

    public void buildShow(Activity activity, IFingerCallback finger) {
        // Any earlier dialog, prompt or signal is torn down first, so only one session is active
        // at a time.
        release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricPrompt = new BiometricPrompt.Builder(activity)
                    .setTitle(activity.getString(R.string.finger_title))
                    .setNegativeButton(activity.getString(R.string.dialog_cancel), activity.getMainExecutor(), ((dialog, which) -> {
                        if (cancellationSignal != null) {
                            cancellationSignal.cancel();
                        }
                        if (callback != null) {
                            callback.loadFingerCancel();
                        }
                    }))
                    .setDescription(activity.getString(R.string.finger_tip))
                    .build();
            // Only the P+ path stores the caller's callback in this field; below P the callback
            // goes to the dialog, which uses it for its cancel button and identify listener.
            callback = finger;
        } else {
            dialog = new FingerDialog(activity, finger, fingerprintIdentify);
        }
        activityName = activity.getClass().getSimpleName();
        startAuthentication();
    }

    public boolean isHardwareEnable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null == fingerprintIdentify ? false : fingerprintIdentify.isHardwareEnable();
        }
        // Both the fingerprint system feature and detected hardware are required.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) && FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    public boolean isRegisterable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null == fingerprintIdentify ? false : fingerprintIdentify.isFingerprintEnable() && fingerprintIdentify.isRegisteredFingerprint();
        }
        return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    public boolean isUsable(Context context) {
        // A null context counts as unusable; otherwise both working hardware and enrolled
        // fingerprints are required.
        if (null == context) {
            return false;
        }
        return isHardwareEnable(context) && isRegisterable(context);
    }

    public void release() {
        // Dismissing a dialog whose window is already detached can throw IllegalArgumentException,
        // which is logged here instead of propagating.
        try {
            if (null != dialog) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
            biometricPrompt = null;
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void releaseByName(String name) {
        // Only the activity that last built the session can release it this way, and name must be
        // non-null.
        if (name.equals(activityName)) {
            release();
            activityName = "";
        }
    }

    public void releaseName() {
        activityName = "";
        release();
    }

    public void restart() {
        release();
    }

    public boolean show(String activityNamed) {
        // activityName is null only before the first buildShow. For example, after buildShow from
        // an activity named A, show("A") restarts authentication and show("B") returns false.
        if (null != activityName) {
            if (activityNamed.equals(activityName)) {
                return startAuthentication();
            }
            else {
                return false;
            }
        } else {
            return startAuthentication();
        }

    }

    /**
     * Returns false when nothing has been built for the current API path, for example after
     * release cleared it.
     */
    private boolean startAuthentication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (null == biometricPrompt) {
                return false;
            }
            // A new signal is created on each call, because a cancelled CancellationSignal stays
            // cancelled and could not stop a new session.
            cancellationSignal = new CancellationSignal();
            biometricPrompt.authenticate(cancellationSignal, MyApplication.getContext().getMainExecutor(), authCallback);
        } else {
            if (null == dialog) {
                return false;
            }
            // The dialog is shown only if hidden; its show listener starts or resumes
            // identification.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return true;
    }

}
