/*
 * Binds layout_base, whose RelativeLayout root holds a ViewStub and a nested RelativeLayout.
 * inflate builds the tree and passes it to bind. bind finds both children in order and builds the
 * immutable holder, or throws a NullPointerException that names the first one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This refers to the ViewStub itself. ViewStub.inflate removes the stub from its parent and
     * returns the new view, so callers must keep that return value rather than use this field for
     * the inflated content.
     */
    @NonNull
    public final ViewStub baseContainer;

    @NonNull
    public final RelativeLayout baseVi;

    private LayoutBaseBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub baseContainer,
            @NonNull RelativeLayout baseVi) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.baseVi = baseVi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the inflated root is what gets bound; addView below attaches
        // it when asked.
        View root = inflater.inflate(R.layout.layout_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            // bind has to run before the stub is inflated, since the inflated stub is gone from
            // the tree; a later bind would report baseContainer missing unless another view
            // carries this id.
            id = R.id.base_container;
            idName = "baseContainer";
            ViewStub baseContainer = (ViewStub) rootView.findViewById(id);
            if (baseContainer == null) {
                break missingId;
            }

            id = R.id.base_vi;
            idName = "baseVi";
            RelativeLayout baseVi = (RelativeLayout) rootView.findViewById(id);
            if (baseVi == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only once both children are found.
            return new LayoutBaseBinding((RelativeLayout) rootView, baseContainer, baseVi);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
