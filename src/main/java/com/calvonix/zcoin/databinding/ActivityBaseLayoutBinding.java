/*
 * Binds the activity_base_layout resource. inflate builds the view tree and passes its root to
 * bind, which finds three views by ID and returns an immutable holder of the root and those views,
 * or throws naming the first view it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityBaseLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewStub baseContainer;

    @NonNull
    public final FrameLayout baseHeaderTop;

    @NonNull
    public final RelativeLayout baseVi;

    private ActivityBaseLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewStub baseContainer, @NonNull FrameLayout baseHeaderTop,
            @NonNull RelativeLayout baseVi) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.baseHeaderTop = baseHeaderTop;
        this.baseVi = baseVi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false takes layout parameters from parent yet returns
        // the layout root itself, which bind needs. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
        String missingView;
        // missingView is set before each lookup, so breaking out of this block leaves it naming
        // the first absent view and skips the constructor.
        missingId: {
            missingView = "baseContainer";
            ViewStub baseContainer = rootView.findViewById(R.id.base_container);
            if (baseContainer == null) {
                break missingId;
            }

            missingView = "baseHeaderTop";
            FrameLayout baseHeaderTop = rootView.findViewById(R.id.base_header_top);
            if (baseHeaderTop == null) {
                break missingId;
            }

            missingView = "baseVi";
            RelativeLayout baseVi = rootView.findViewById(R.id.base_vi);
            if (baseVi == null) {
                break missingId;
            }

            return new ActivityBaseLayoutBinding((RelativeLayout) rootView, baseContainer,
                    baseHeaderTop, baseVi);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
