/*
 * Binds the item_lib_detail_invest layout to a ConstraintLayout root and twelve TextView fields.
 * Creation runs from inflate to bind to the private constructor. bind performs twelve ID lookups
 * in the root's subtree and constructs the holder only when every one returns a view, so a caller
 * holding an instance can use any field without a null check. A missing view aborts with a
 * NullPointerException naming the field, and a root that is not a ConstraintLayout aborts with
 * ClassCastException.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing the concrete layout.
 */
public final class ItemLibDetailInvestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAsset;

    @NonNull
    public final TextView tvAssetTag;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusTag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeTag;

    @NonNull
    public final TextView tvUnlcokTime;

    @NonNull
    public final TextView tvUnlcokTimeTag;

    private ItemLibDetailInvestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAsset,
            @NonNull TextView tvAssetTag, @NonNull TextView tvLabel, @NonNull TextView tvStatus,
            @NonNull TextView tvStatusTag, @NonNull TextView tvTime, @NonNull TextView tvTimeTag,
            @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvTypeTag,
            @NonNull TextView tvUnlcokTime, @NonNull TextView tvUnlcokTimeTag) {
        this.rootView = rootView;
        this.tvAsset = tvAsset;
        this.tvAssetTag = tvAssetTag;
        this.tvLabel = tvLabel;
        this.tvStatus = tvStatus;
        this.tvStatusTag = tvStatusTag;
        this.tvTime = tvTime;
        this.tvTimeTag = tvTimeTag;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvTypeTag = tvTypeTag;
        this.tvUnlcokTime = tvUnlcokTime;
        this.tvUnlcokTimeTag = tvUnlcokTimeTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibDetailInvestBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload always inflates detached; use the three-argument form to get layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibDetailInvestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false here, the returned View is the inflated layout root
        // itself, which is what the ConstraintLayout cast in bind needs.
        View root = inflater.inflate(R.layout.item_lib_detail_invest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibDetailInvestBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, reported in the exception
        String missingId;
        // Each step records the field name before its lookup, so a break always carries the name
        // of the view that just failed. When everything is found, the last assignment,
        // tvUnlcokTimeTag, is never read.
        missingId: {
            missingId = "tvAsset";
            // findViewById returns null only for an ID absent from the subtree, and that null is
            // the only thing that triggers the break. A view that exists but is hidden is still
            // found.
            TextView tvAsset = rootView.findViewById(R.id.tv_asset);
            if (tvAsset == null) {
                break missingId;
            }

            missingId = "tvAssetTag";
            TextView tvAssetTag = rootView.findViewById(R.id.tv_asset_tag);
            if (tvAssetTag == null) {
                break missingId;
            }

            missingId = "tvLabel";
            TextView tvLabel = rootView.findViewById(R.id.tv_label);
            if (tvLabel == null) {
                break missingId;
            }

            missingId = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingId = "tvStatusTag";
            TextView tvStatusTag = rootView.findViewById(R.id.tv_status_tag);
            if (tvStatusTag == null) {
                break missingId;
            }

            missingId = "tvTime";
            TextView tvTime = rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            missingId = "tvTimeTag";
            TextView tvTimeTag = rootView.findViewById(R.id.tv_time_tag);
            if (tvTimeTag == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "tvType";
            TextView tvType = rootView.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }

            missingId = "tvTypeTag";
            TextView tvTypeTag = rootView.findViewById(R.id.tv_type_tag);
            if (tvTypeTag == null) {
                break missingId;
            }

            missingId = "tvUnlcokTime";
            TextView tvUnlcokTime = rootView.findViewById(R.id.tv_unlcok_time);
            if (tvUnlcokTime == null) {
                break missingId;
            }

            missingId = "tvUnlcokTimeTag";
            TextView tvUnlcokTimeTag = rootView.findViewById(R.id.tv_unlcok_time_tag);
            if (tvUnlcokTimeTag == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. Because all twelve
            // arguments are TextView, swapping two would still compile but bind the wrong views.
            return new ItemLibDetailInvestBinding((ConstraintLayout) rootView, tvAsset, tvAssetTag,
                    tvLabel, tvStatus, tvStatusTag, tvTime, tvTimeTag, tvTitle, tvType, tvTypeTag,
                    tvUnlcokTime, tvUnlcokTimeTag);
        }
        // For example, when tv_type exists but tv_type_tag does not, the message is "Missing
        // required view with ID: tvTypeTag".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
