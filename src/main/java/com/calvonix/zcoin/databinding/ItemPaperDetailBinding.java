/*
 * Binds the item_paper_detail layout, a ConstraintLayout with four TextViews, to final fields. The
 * inflate overloads load the layout and pass it to bind. bind looks up tvAmount, tvLucky, tvName
 * and tvTime in that order and builds the binding only if all four exist.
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

public final class ItemPaperDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvLucky;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * Private; bind has null-checked each TextView before calling it.
     */
    private ItemPaperDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvLucky, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvLucky = tvLucky;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemPaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. Attaching happens through addView when z is
        // true, and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_paper_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemPaperDetailBinding bind(@NonNull View view) {
        String str;
        TextView textView = (TextView) view.findViewById(R.id.tv_amount);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.tv_lucky);
            if (textView2 != null) {
                TextView textView3 = (TextView) view.findViewById(R.id.tv_name);
                if (textView3 != null) {
                    TextView textView4 = (TextView) view.findViewById(R.id.tv_time);
                    if (textView4 != null) {
                        // The root passed to bind must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ItemPaperDetailBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                    str = "tvTime";
                } else {
                    str = "tvName";
                }
            } else {
                str = "tvLucky";
            }
        } else {
            str = "tvAmount";
        }
        // Example: with tv_amount and tv_lucky present but tv_name missing, this throws "Missing
        // required view with ID: tvName", and tv_time is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
