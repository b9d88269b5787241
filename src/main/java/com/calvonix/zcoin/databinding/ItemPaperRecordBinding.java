/*
 * Binds the item_paper_record layout, a ConstraintLayout root with four TextViews, to final public
 * fields. inflate loads the layout and hands it to bind. bind checks tvAmount, tvName,
 * tvShareStatus and tvTime in that order and returns a binding only when all four exist; otherwise
 * it throws, naming the first missing one.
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

public final class ItemPaperRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvShareStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Private; only bind calls it, after all four lookups have succeeded.
     */
    private ItemPaperRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvShareStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvName = tvName;
        this.tvShareStatus = tvShareStatus;
        this.tvTime = tvTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaperRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemPaperRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false; addView runs only when z is true and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_paper_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemPaperRecordBinding bind(@NonNull View view) {
        String str;
        TextView textView = (TextView) view.findViewById(R.id.tv_amount);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.tv_name);
            if (textView2 != null) {
                TextView textView3 = (TextView) view.findViewById(R.id.tv_share_status);
                if (textView3 != null) {
                    TextView textView4 = (TextView) view.findViewById(R.id.tv_time);
                    if (textView4 != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ItemPaperRecordBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                    str = "tvTime";
                } else {
                    str = "tvShareStatus";
                }
            } else {
                str = "tvName";
            }
        } else {
            str = "tvAmount";
        }
        // Example: a tree missing tv_share_status throws "Missing required view with ID:
        // tvShareStatus" after two lookups, and tv_time is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
