/*
 * Binds layout_base_second, a RelativeLayout root with one nested RelativeLayout. inflate builds
 * the tree and passes it to bind. bind looks up that single child and wraps both views in an
 * immutable holder, or throws a NullPointerException naming baseVi if the child is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBaseSecondBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * If the root itself carries base_vi, findViewById returns the root and this field is the same
     * view as getRoot.
     */
    @NonNull
    public final RelativeLayout baseVi;

    private LayoutBaseSecondBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout baseVi) {
        this.rootView = rootView;
        this.baseVi = baseVi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's own root; addView below
        // attaches it on request.
        View root = inflater.inflate(R.layout.layout_base_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseSecondBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            id = R.id.base_vi;
            idName = "baseVi";
            // findViewById checks the root first and then its descendants; a view found at this id
            // that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout baseVi = (RelativeLayout) rootView.findViewById(id);
            if (baseVi == null) {
                break missingId;
            }

            return new LayoutBaseSecondBinding((RelativeLayout) rootView, baseVi);
        }
        // Reached only when the base_vi lookup returned null, so idName is always baseVi here.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
