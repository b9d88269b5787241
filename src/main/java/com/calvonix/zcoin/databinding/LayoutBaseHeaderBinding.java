/*
 * Binds layout_base_header: a FrameLayout root with a bottom view, left and right images, a title
 * and a top FrameLayout. inflate creates the tree and hands it to bind. bind resolves the five
 * children in field order and builds the immutable holder only when all are present. The field
 * types set the classes the layout must use, since each lookup casts except the one typed as plain
 * View. The first absent child is named in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBaseHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any widget class at base_header_bottom is accepted.
     */
    @NonNull
    public final View baseHeaderBottom;

    @NonNull
    public final ImageView baseHeaderLeft;

    /**
     * Typed AppCompatImageView, so a plain ImageView at base_header_right throws
     * ClassCastException in bind rather than the missing-view exception.
     */
    @NonNull
    public final AppCompatImageView baseHeaderRight;

    @NonNull
    public final TextView baseHeaderTitle;

    @NonNull
    public final FrameLayout baseHeaderTop;

    private LayoutBaseHeaderBinding(@NonNull FrameLayout rootView, @NonNull View baseHeaderBottom,
            @NonNull ImageView baseHeaderLeft, @NonNull AppCompatImageView baseHeaderRight,
            @NonNull TextView baseHeaderTitle, @NonNull FrameLayout baseHeaderTop) {
        this.rootView = rootView;
        this.baseHeaderBottom = baseHeaderBottom;
        this.baseHeaderLeft = baseHeaderLeft;
        this.baseHeaderRight = baseHeaderRight;
        this.baseHeaderTitle = baseHeaderTitle;
        this.baseHeaderTop = baseHeaderTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params; attachment is left to addView so the returned
        // view is the header root.
        View root = inflater.inflate(R.layout.layout_base_header, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            id = R.id.base_header_bottom;
            idName = "baseHeaderBottom";
            // No cast is applied, unlike the other four lookups.
            View baseHeaderBottom = rootView.findViewById(id);
            if (baseHeaderBottom == null) {
                break missingId;
            }

            // Example: if base_header_bottom is found but base_header_left is missing, idName is
            // baseHeaderLeft at the break and the three later ids are never searched.
            id = R.id.base_header_left;
            idName = "baseHeaderLeft";
            ImageView baseHeaderLeft = (ImageView) rootView.findViewById(id);
            if (baseHeaderLeft == null) {
                break missingId;
            }

            id = R.id.base_header_right;
            idName = "baseHeaderRight";
            // Casting a null result is allowed, so a missing view still reaches the null check
            // below.
            AppCompatImageView baseHeaderRight = (AppCompatImageView) rootView.findViewById(id);
            if (baseHeaderRight == null) {
                break missingId;
            }

            id = R.id.base_header_title;
            idName = "baseHeaderTitle";
            TextView baseHeaderTitle = (TextView) rootView.findViewById(id);
            if (baseHeaderTitle == null) {
                break missingId;
            }

            id = R.id.base_header_top;
            idName = "baseHeaderTop";
            FrameLayout baseHeaderTop = (FrameLayout) rootView.findViewById(id);
            if (baseHeaderTop == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five children are found.
            return new LayoutBaseHeaderBinding((FrameLayout) rootView, baseHeaderBottom,
                    baseHeaderLeft, baseHeaderRight, baseHeaderTitle, baseHeaderTop);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
