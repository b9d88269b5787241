/*
 * Wraps the code-capture layout, whose only bound view is its FrameLayout root. bind checks and
 * casts that root and looks up no children.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutCodeCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout codeCaptureRoot;

    private LayoutCodeCaptureBinding(@NonNull FrameLayout codeCaptureRoot) {
        this.codeCaptureRoot = codeCaptureRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return codeCaptureRoot;
    }

    @NonNull
    public static LayoutCodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without being attached, then added by hand when
        // attachToParent is set. This way a non-null parent supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_code_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCodeCaptureBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard, because without it a null root
        // would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutCodeCaptureBinding((FrameLayout) rootView);
    }
}
