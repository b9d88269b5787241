/*
 * Wraps the item_lib_main layout in an object that holds its ConstraintLayout root and eight child
 * views of mixed types, including image views, plain and AppCompat text views, and a
 * RoundImageView. inflate creates the layout and hands its root to bind, which resolves each ID in
 * turn and constructs the holder only if none is absent. Each lookup is assigned to a typed local,
 * so the declared field types also act as a runtime check on the layout's widget classes.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemLibMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final TextView tvAsset;

    /**
     * Declared as AppCompatTextView, so the view with ID tv_btn must be that class or a subclass.
     * A plain TextView there makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvBtn;

    @NonNull
    public final TextView tvFinishTime;

    @NonNull
    public final AppCompatTextView tvPeople;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final View v1;

    private ItemLibMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
            @NonNull RoundImageView ivIcon, @NonNull TextView tvAsset,
            @NonNull AppCompatTextView tvBtn, @NonNull TextView tvFinishTime,
            @NonNull AppCompatTextView tvPeople, @NonNull TextView tvPercent, @NonNull View v1) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.ivIcon = ivIcon;
        this.tvAsset = tvAsset;
        this.tvBtn = tvBtn;
        this.tvFinishTime = tvFinishTime;
        this.tvPeople = tvPeople;
        this.tvPercent = tvPercent;
        this.v1 = v1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add getRoot() to a container and set its layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lib_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibMainBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, reported in the exception
        String missingId;
        // The block ends with a return, so control never falls out of it normally; the throw below
        // runs only after a break from a failed lookup.
        missingId: {
            missingId = "ivFinish";
            ImageView ivFinish = rootView.findViewById(R.id.iv_finish);
            if (ivFinish == null) {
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

            missingId = "tvBtn";
            AppCompatTextView tvBtn = rootView.findViewById(R.id.tv_btn);
            if (tvBtn == null) {
                break missingId;
            }

            missingId = "tvFinishTime";
            TextView tvFinishTime = rootView.findViewById(R.id.tv_finish_time);
            if (tvFinishTime == null) {
                break missingId;
            }

            missingId = "tvPeople";
            AppCompatTextView tvPeople = rootView.findViewById(R.id.tv_people);
            if (tvPeople == null) {
                break missingId;
            }

            missingId = "tvPercent";
            TextView tvPercent = rootView.findViewById(R.id.tv_percent);
            if (tvPercent == null) {
                break missingId;
            }

            missingId = "v1";
            View v1 = rootView.findViewById(R.id.v1);
            if (v1 == null) {
                break missingId;
            }

            // All eight lookups passed. The root cast is the last check, so a layout whose root is
            // not a ConstraintLayout fails only after every child ID was found.
            return new ItemLibMainBinding((ConstraintLayout) rootView, ivFinish, ivIcon, tvAsset,
                    tvBtn, tvFinishTime, tvPeople, tvPercent, v1);
        }
        // For example, a layout that lacks tv_people but has every view checked before it yields
        // "Missing required view with ID: tvPeople"; the views after it are not examined.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
