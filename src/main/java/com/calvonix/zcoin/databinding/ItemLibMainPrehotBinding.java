/*
 * Gives typed access to the item_lib_main_prehot layout: a ConstraintLayout root and seven
 * children, among them an ImageView, a RoundImageView and four TextViews. Instances come only from
 * bind, called directly or through either inflate overload, and each one captures all seven views
 * when it is constructed. If any ID is absent, bind throws a NullPointerException naming the first
 * such field and returns no instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemLibMainPrehotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final TextView tvAsset;

    @NonNull
    public final TextView tvBeginTime;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvTotale;

    @NonNull
    public final View v1;

    private ItemLibMainPrehotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHot,
            @NonNull RoundImageView ivIcon, @NonNull TextView tvAsset,
            @NonNull TextView tvBeginTime, @NonNull TextView tvPercent, @NonNull TextView tvTotale,
            @NonNull View v1) {
        this.rootView = rootView;
        this.ivHot = ivHot;
        this.ivIcon = ivIcon;
        this.tvAsset = tvAsset;
        this.tvBeginTime = tvBeginTime;
        this.tvPercent = tvPercent;
        this.tvTotale = tvTotale;
        this.v1 = v1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibMainPrehotBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibMainPrehotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params keeps the returned view equal to the layout root,
        // which bind then searches and casts.
        View root = inflater.inflate(R.layout.item_lib_main_prehot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibMainPrehotBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, reported in the exception
        String missingId;
        missingId: {
            missingId = "ivHot";
            // findViewById also matches rootView itself if it carries this ID, not only its
            // descendants.
            ImageView ivHot = rootView.findViewById(R.id.iv_hot);
            if (ivHot == null) {
                break missingId;
            }

            missingId = "ivIcon";
            RoundImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "tvAsset";
            TextView tvAsset = rootView.findViewById(R.id.tv_asset);
            if (tvAsset == null) {
                break missingId;
            }

            missingId = "tvBeginTime";
            TextView tvBeginTime = rootView.findViewById(R.id.tv_begin_time);
            if (tvBeginTime == null) {
                break missingId;
            }

            missingId = "tvPercent";
            TextView tvPercent = rootView.findViewById(R.id.tv_percent);
            if (tvPercent == null) {
                break missingId;
            }

            missingId = "tvTotale";
            TextView tvTotale = rootView.findViewById(R.id.tv_totale);
            if (tvTotale == null) {
                break missingId;
            }

            missingId = "v1";
            View v1 = rootView.findViewById(R.id.v1);
            if (v1 == null) {
                break missingId;
            }

            // All seven views were found. The holder keeps these exact instances, so changes made
            // through a field show up directly in the displayed layout.
            return new ItemLibMainPrehotBinding((ConstraintLayout) rootView, ivHot, ivIcon,
                    tvAsset, tvBeginTime, tvPercent, tvTotale, v1);
        }
        // If tv_begin_time is absent, ivHot, ivIcon and tvAsset were still looked up first, and
        // the message ends with "tvBeginTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
