/*
 * Binds the four views of the layout_ad_top layout to final fields, keeping no separately inflated
 * root. inflate adds the layout straight into the given parent and then binds against that parent.
 * As a result, getRoot returns the parent itself, and the lookups search everything the parent
 * holds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Built only through bind, since the constructor is private.
 */
public final class LayoutAdTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView baseHeaderLeft;

    @NonNull
    public final ImageView baseHeaderRight;

    @NonNull
    public final TextView baseHeaderTitle;

    @NonNull
    public final TextView tvLineStatus;

    private LayoutAdTopBinding(@NonNull View rootView, @NonNull ImageView baseHeaderLeft,
            @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
            @NonNull TextView tvLineStatus) {
        this.rootView = rootView;
        this.baseHeaderLeft = baseHeaderLeft;
        this.baseHeaderRight = baseHeaderRight;
        this.baseHeaderTitle = baseHeaderTitle;
        this.tvLineStatus = tvLineStatus;
    }

    /**
     * Typed as plain View because bind accepts any view and performs no cast; after inflate this
     * is the parent passed in.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the non-null contract at runtime, so a null parent fails here with the message
        // "parent" rather than inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and its return value is not
        // used. parent then becomes the root given to bind.
        inflater.inflate(R.layout.layout_ad_top, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutAdTopBinding bind(@NonNull View rootView) {
        // Every view is required; the field name of the first missing one is reported.
        int id;
        String missingName;
        missingId: {
            // Because the search covers all of parent, a view with one of these IDs that was
            // already inside parent before inflation can be matched instead of the newly added
            // one. findViewById returns the first match it finds.
            id = R.id.base_header_left;
            missingName = "baseHeaderLeft";
            ImageView baseHeaderLeft = rootView.findViewById(id);
            if (baseHeaderLeft == null) {
                break missingId;
            }

            id = R.id.base_header_right;
            missingName = "baseHeaderRight";
            ImageView baseHeaderRight = rootView.findViewById(id);
            if (baseHeaderRight == null) {
                break missingId;
            }

            id = R.id.base_header_title;
            missingName = "baseHeaderTitle";
            TextView baseHeaderTitle = rootView.findViewById(id);
            if (baseHeaderTitle == null) {
                break missingId;
            }

            id = R.id.tv_line_status;
            missingName = "tvLineStatus";
            TextView tvLineStatus = rootView.findViewById(id);
            if (tvLineStatus == null) {
                break missingId;
            }

            // No cast is applied, so any View root is accepted here.
            return new LayoutAdTopBinding(rootView, baseHeaderLeft, baseHeaderRight, baseHeaderTitle,
                    tvLineStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
