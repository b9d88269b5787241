/*
 * Bottom-sheet dialog that runs a fingerprint check through a FingerprintIdentify passed in by the
 * caller. Building it inflates the layout, binds the cancel button and wires the listeners. Its
 * first show starts identification with the attempts left from the stored failure count, and later
 * shows resume it. Every dismissal cancels identification, and identification exceptions appear as
 * red text in the tip view. Back presses and outside touches cannot close it, so the cancel button
 * is the user's way out.
 */
package com.calvonix.zcoin.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.IFingerCallback;
import com.calvonix.zcoin.fingerprintidentify.FingerprintIdentify;

public class FingerDialog extends BottomSheetDialog {

    private FingerprintIdentify fingerprintIdentify;

    private IFingerCallback callback;

    private Activity activity;

    TextView errorView;
    private boolean identifyStarted;

    View contentView;

    public FingerDialog(@NonNull Context context, IFingerCallback callback, FingerprintIdentify fingerprintIdentify) {
        super(context, R.style.style_custom_dialog3);
        // The context must be an Activity; any other context throws ClassCastException here.
        this.activity = (Activity) context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_finger, null, false);
        setContentView(contentView);
        this.callback = callback;
        // Binding links the iv_cancel view inside contentView to clickItem.
        ButterKnife.bind(this, contentView);
        setDialogWidth();
        errorView = contentView.findViewById(R.id.tv_tip);
        this.fingerprintIdentify = fingerprintIdentify;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnDismissListener((dialog) -> {
            if (this.fingerprintIdentify != null) {
                this.fingerprintIdentify.cancelIdentify();
            }

        });

        SpUtils spUtils = SpUtils.getInstance(context);

        // fingerprintIdentify is used here without a null check, so the constructor needs it
        // non-null.
        this.fingerprintIdentify.setExceptionListener((throwable -> {
            if (null==this.errorView) {
                return;
            }
            errorView.setTextColor(getContext().getResources().getColor(R.color.special_redcolor));
            this.errorView.setText(throwable.toString());
        }));

        setOnShowListener((dialog) -> {
            // identifyStarted is never reset, so each dialog instance starts identification only
            // once. For example, with 1 stored failure it starts with 3 attempts, and every later
            // show only resumes.
            if (!identifyStarted) {
                // remaining attempts out of 4
                int remainingAttempts = 4 - spUtils.getInt("finger_failed_time", 0);
                this.fingerprintIdentify.startIdentify(remainingAttempts, new FingerprintIdentifyListener(this, callback, spUtils));
                identifyStarted = true;
            } else {
                if (fingerprintIdentify != null) {
                    fingerprintIdentify.resumeIdentify();
                }
            }
        });
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is two thirds of the screen, for example 720 px on a 1080 px screen, and the
        // height wraps the content.
        layoutParams.width = ScreenUtil.getScreenWidth(activity) * 2 / 3;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
    }

    @OnClick(R.id.iv_cancel)
    public void clickItem() {
        // The callback hears about the cancel before the dialog closes; the dismiss listener then
        // cancels identification.
        if (callback != null) {
            callback.loadFingerCancel();
        }
        dismissSafely();
    }


    /**
     * Dismisses the dialog, ignoring an IllegalArgumentException if the window is already detached.
     */
    final void dismissSafely() {
        try {
           dismiss();
        } catch (IllegalArgumentException e) {

        }
    }

}
