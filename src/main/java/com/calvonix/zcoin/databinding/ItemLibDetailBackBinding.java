/*
 * Inflates the item_lib_detail_back layout and holds direct references to its ConstraintLayout
 * root and eight TextViews, so callers can set their text without searching the view tree again.
 * Both inflate overloads pass their result to bind. bind resolves every view by resource ID and
 * builds the object only when all of them are present; otherwise it throws a NullPointerException
 * that names the first absent field. All fields are final, so the holder cannot change after
 * construction.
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

public final class ItemLibDetailBackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountTag;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnlockTime;

    @NonNull
    public final TextView tvUnlockTimeTag;

    /**
     * The constructor is private and called only from bind, so every instance holds views that
     * bind has already found to be non-null.
     */
    private ItemLibDetailBackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
            @NonNull TextView tvAmountTag, @NonNull TextView tvLabel, @NonNull TextView tvStatus,
            @NonNull TextView tvStatusTag, @NonNull TextView tvTitle,
            @NonNull TextView tvUnlockTime, @NonNull TextView tvUnlockTimeTag) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvAmountTag = tvAmountTag;
        this.tvLabel = tvLabel;
        this.tvStatus = tvStatus;
        this.tvStatusTag = tvStatusTag;
        this.tvTitle = tvTitle;
        this.tvUnlockTime = tvUnlockTime;
        this.tvUnlockTimeTag = tvUnlockTimeTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibDetailBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibDetailBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from the parent's type without adding the view. The inflater then returns the layout's
        // own root rather than the parent, and that root is what bind must search and cast.
        View root = inflater.inflate(R.layout.item_lib_detail_back, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true requires a non-null parent; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibDetailBackBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, reported in the exception
        String missingId;
        // The labeled block lets every failed lookup jump straight to the single throw at the end;
        // reaching the return means all eight views were found.
        missingId: {
            missingId = "tvAmount";
            // findViewById searches rootView and its descendants, and the result is cast to
            // TextView. A view with this ID but of another class therefore fails with
            // ClassCastException, not with the missing-view message.
            TextView tvAmount = rootView.findViewById(R.id.tv_amount);
            if (tvAmount == null) {
                break missingId;
            }

            missingId = "tvAmountTag";
            TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
            if (tvAmountTag == null) {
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

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "tvUnlockTime";
            TextView tvUnlockTime = rootView.findViewById(R.id.tv_unlock_time);
            if (tvUnlockTime == null) {
                break missingId;
            }

            missingId = "tvUnlockTimeTag";
            TextView tvUnlockTimeTag = rootView.findViewById(R.id.tv_unlock_time_tag);
            if (tvUnlockTimeTag == null) {
                break missingId;
            }

            return new ItemLibDetailBackBinding((ConstraintLayout) rootView, tvAmount, tvAmountTag,
                    tvLabel, tvStatus, tvStatusTag, tvTitle, tvUnlockTime, tvUnlockTimeTag);
        }
        // The message uses the field name, not the resource name: with tv_status absent it reads
        // "Missing required view with ID: tvStatus".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
