/*
 * Passes fingerprint identification results from BaseFingerprint to a FingerDialog, an optional
 * IFingerCallback and an int stored under finger_failed_time. On success, the callback is told if
 * it is set, the stored count goes back to zero and the dialog closes. On failure, the callback is
 * told and the dialog closes. A mismatch shows the remaining tries in red instead.
 */
package com.calvonix.zcoin.widget;

import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.IFingerCallback;
import com.calvonix.zcoin.fingerprintidentify.base.BaseFingerprint;

class FingerprintIdentifyListener implements BaseFingerprint.IdentifyListener {
    final FingerDialog dialog;
    final IFingerCallback callback;
    final SpUtils spUtils;

    FingerprintIdentifyListener(FingerDialog fingerDialog, IFingerCallback iFingerCallback, SpUtils spUtils) {
        this.dialog = fingerDialog;
        this.callback = iFingerCallback;
        this.spUtils = spUtils;
    }

    @Override
    public void cancelDismiss() {
        dialog.dismissSafely();
    }

    /**
     * Both values of isDeviceLocked take the same path, and the stored count is left as it is.
     */
    @Override
    public void onFailed(boolean isDeviceLocked) {
        if (callback != null) {
            callback.loadFingerFailure();
        }
        dialog.dismissSafely();
    }

    @Override
    public void onNotMatch(int availableTimes) {
        // If there is no error view, nothing is shown and the count is not saved either.
        if (dialog.errorView == null)
            return;
        dialog.errorView.setTextColor(dialog.getContext().getResources().getColor(R.color.special_redcolor));
        dialog.errorView.setText(dialog.getContext().getString(R.string.finger_validate, availableTimes));
        // Stores 4 minus the tries left, so with 1 try left the value 3 is saved.
        spUtils.syncSaveInt("finger_failed_time", 4 - availableTimes);
    }

    @Override
    public void onStartFailedByDeviceLocked() {
    }

    @Override
    public void onSucceed() {
        if (callback != null) {
            callback.loadFingerSuccess();
        }
        spUtils.syncSaveInt("finger_failed_time", 0);
        dialog.dismissSafely();
    }
}
