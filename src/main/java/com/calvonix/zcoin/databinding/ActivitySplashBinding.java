/*
 * Binds the activity_splash layout: a FrameLayout root holding a FrameLayout at data_container and
 * a ViewStub at v_stub. inflate builds the layout and hands its root to bind, which checks both
 * IDs in that order and throws, naming the first one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout dataContainer;

    /**
     * Holds the ViewStub object itself, not any view it is later inflated into. ViewStub.inflate
     * replaces the stub in its parent, so this field does not follow the inflated content.
     */
    @NonNull
    public final ViewStub vStub;

    private ActivitySplashBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout dataContainer,
            @NonNull ViewStub vStub) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.vStub = vStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params because attachToRoot is false;
        // attaching follows separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its field name.
        int id;
        String missingName;
        missingId: {
            id = R.id.data_container;
            FrameLayout dataContainer = rootView.findViewById(id);
            if (dataContainer == null) {
                missingName = "dataContainer";
                break missingId;
            }

            id = R.id.v_stub;
            ViewStub vStub = rootView.findViewById(id);
            if (vStub == null) {
                missingName = "vStub";
                break missingId;
            }

            // The root must be a FrameLayout; the cast runs only after both lookups succeed, so a
            // missing ID is reported first.
            return new ActivitySplashBinding((FrameLayout) rootView, dataContainer, vStub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
