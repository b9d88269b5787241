/*
 * Wraps the clear-input layout so callers reach its FrameLayout root and three child views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds every
 * child by ID, fails at the first one that is absent, and casts the root to FrameLayout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class LayoutClearInputBinding implements ViewBinding {
    @NonNull
    private final FrameLayout clearInputRoot;

    @NonNull
    public final XEditText etFuckTarget;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvErr;

    private LayoutClearInputBinding(@NonNull FrameLayout clearInputRoot,
            @NonNull XEditText etFuckTarget, @NonNull ImageView ivRight, @NonNull TextView tvErr) {
        this.clearInputRoot = clearInputRoot;
        this.etFuckTarget = etFuckTarget;
        this.ivRight = ivRight;
        this.tvErr = tvErr;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return clearInputRoot;
    }

    @NonNull
    public static LayoutClearInputBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes yield no LayoutParams until a later
        // addView supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutClearInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build LayoutParams of
        // the parent's kind for the root, and the next lines decide whether to attach.
        View root = inflater.inflate(R.layout.layout_clear_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutClearInputBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup records its field name and breaks out of this labeled block to the
        // throw below. The first missing view wins, so if both iv_right and tv_err are absent the
        // message names ivRight.
        missingId: {
            id = R.id.et_fuck_target;
            XEditText etFuckTarget = rootView.findViewById(id);
            if (etFuckTarget == null) {
                missingId = "etFuckTarget";
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                missingId = "ivRight";
                break missingId;
            }

            id = R.id.tv_err;
            TextView tvErr = rootView.findViewById(id);
            if (tvErr == null) {
                missingId = "tvErr";
                break missingId;
            }

            // The cast throws ClassCastException if the root view passed in is not a FrameLayout.
            return new LayoutClearInputBinding((FrameLayout) rootView, etFuckTarget, ivRight,
                    tvErr);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
