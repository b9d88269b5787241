/*
 * Wraps the root of layout_banner_sketon, which has no bound children, so the binding exposes only
 * that root. inflate creates the tree and hands it to bind, and bind only checks and casts the
 * root.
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

public final class LayoutBannerSketonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutBannerSketonBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerSketonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerSketonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned root is the inflated view; the optional addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.layout_banner_sketon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerSketonBinding bind(@NonNull View rootView) {
        // Without any child lookup, this null check is the only validation; a null root throws
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The top element of the layout must be a FrameLayout or a subclass, or this cast throws
        // ClassCastException.
        return new LayoutBannerSketonBinding((FrameLayout) rootView);
    }
}
