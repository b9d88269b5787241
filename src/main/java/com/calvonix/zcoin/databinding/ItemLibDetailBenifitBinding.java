/*
 * Turns the item_lib_detail_benifit layout into a typed holder of its ConstraintLayout root and
 * ten TextViews. Callers either inflate a fresh copy, optionally attaching it to a parent, or hand
 * an existing view to bind. Both routes end in bind, which looks up all ten IDs in a fixed order
 * and either returns a fully populated instance or throws. The fields are final and set once, so a
 * holder stays tied to the view it was built from.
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

public final class ItemLibDetailBenifitBinding implements ViewBinding {
    /**
     * rootView is private and reachable only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountTag;

    @NonNull
    public final TextView tvBeniTime;

    @NonNull
    public final TextView tvBeniTimeTag;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLockBit;

    @NonNull
    public final TextView tvLockBitTag;

    @NonNull
    public final TextView tvLockLimit;

    @NonNull
    public final TextView tvLockLimitTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives only views that bind has already checked, so no field can hold null.
     */
    private ItemLibDetailBenifitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAmount, @NonNull TextView tvAmountTag, @NonNull TextView tvBeniTime,
            @NonNull TextView tvBeniTimeTag, @NonNull TextView tvLabel,
            @NonNull TextView tvLockBit, @NonNull TextView tvLockBitTag,
            @NonNull TextView tvLockLimit, @NonNull TextView tvLockLimitTag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvAmountTag = tvAmountTag;
        this.tvBeniTime = tvBeniTime;
        this.tvBeniTimeTag = tvBeniTimeTag;
        this.tvLabel = tvLabel;
        this.tvLockBit = tvLockBit;
        this.tvLockBitTag = tvLockBitTag;
        this.tvLockLimit = tvLockLimit;
        this.tvLockLimitTag = tvLockLimitTag;
        this.tvTitle = tvTitle;
    }

    /**
     * Overrides the ViewBinding method with a narrower return type, so callers need no cast to use
     * ConstraintLayout methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibDetailBenifitBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is created detached and without layout params derived from a parent; the caller
        // must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibDetailBenifitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This is the only layout this holder inflates, and bind below expects it to contain all
        // ten IDs.
        View root = inflater.inflate(R.layout.item_lib_detail_benifit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibDetailBenifitBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, reported in the exception
        String missingId;
        // Checks run in field order and stop at the first miss. If both tv_lock_bit and tv_title
        // are absent, only tvLockBit is reported.
        missingId: {
            missingId = "tvAmount";
            TextView tvAmount = rootView.findViewById(R.id.tv_amount);
            if (tvAmount == null) {
                break missingId;
            }

            missingId = "tvAmountTag";
            TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
            if (tvAmountTag == null) {
                break missingId;
            }

            missingId = "tvBeniTime";
            TextView tvBeniTime = rootView.findViewById(R.id.tv_beni_time);
            if (tvBeniTime == null) {
                break missingId;
            }

            missingId = "tvBeniTimeTag";
            TextView tvBeniTimeTag = rootView.findViewById(R.id.tv_beni_time_tag);
            if (tvBeniTimeTag == null) {
                break missingId;
            }

            missingId = "tvLabel";
            TextView tvLabel = rootView.findViewById(R.id.tv_label);
            if (tvLabel == null) {
                break missingId;
            }

            missingId = "tvLockBit";
            TextView tvLockBit = rootView.findViewById(R.id.tv_lock_bit);
            if (tvLockBit == null) {
                break missingId;
            }

            missingId = "tvLockBitTag";
            TextView tvLockBitTag = rootView.findViewById(R.id.tv_lock_bit_tag);
            if (tvLockBitTag == null) {
                break missingId;
            }

            missingId = "tvLockLimit";
            TextView tvLockLimit = rootView.findViewById(R.id.tv_lock_limit);
            if (tvLockLimit == null) {
                break missingId;
            }

            missingId = "tvLockLimitTag";
            TextView tvLockLimitTag = rootView.findViewById(R.id.tv_lock_limit_tag);
            if (tvLockLimitTag == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // All ten lookups succeeded at this point. rootView must also be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new ItemLibDetailBenifitBinding((ConstraintLayout) rootView, tvAmount,
                    tvAmountTag, tvBeniTime, tvBeniTimeTag, tvLabel, tvLockBit, tvLockBitTag,
                    tvLockLimit, tvLockLimitTag, tvTitle);
        }
        // The exception reaches whoever called bind or inflate, and no partial holder is returned.
        // When inflate ran with attachToParent true, root has already been added to parent before
        // this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
