/*
 * Binds the item_otcmethod_choicce layout, a ConstraintLayout holding one ImageView and four
 * TextViews. Both inflate overloads finish in bind, which resolves the five children by ID. It
 * builds the binding only when all are found, and otherwise throws with the missing field's name.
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

public final class ItemOtcmethodChoicceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivChoice;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvMethodName;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUnable;

    /**
     * Private; bind is the single entry point, so every field is non-null once constructed.
     */
    private ItemOtcmethodChoicceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoice, @NonNull TextView tvAccount, @NonNull TextView tvMethodName, @NonNull TextView tvName, @NonNull TextView tvUnable) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.tvAccount = tvAccount;
        this.tvMethodName = tvMethodName;
        this.tvName = tvName;
        this.tvUnable = tvUnable;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemOtcmethodChoicceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemOtcmethodChoicceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // inflate is given attach false, so the new root is not yet inside viewGroup. When z is
        // true, addView attaches it, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_otcmethod_choicce, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookup order is ivChoice, tvAccount, tvMethodName, tvName, tvUnable. Because of the nesting,
     * a later view is searched only after all earlier ones were found.
     */
    @NonNull
    public static ItemOtcmethodChoicceBinding bind(@NonNull View view) {
        String str;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_choice);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_account);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_method_name);
                if (textView2 != null) {
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_name);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) view.findViewById(R.id.tv_unable);
                        if (textView4 != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ItemOtcmethodChoicceBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4);
                        }
                        str = "tvUnable";
                    } else {
                        str = "tvName";
                    }
                } else {
                    str = "tvMethodName";
                }
            } else {
                str = "tvAccount";
            }
        } else {
            str = "ivChoice";
        }
        // Example: a layout lacking tv_method_name throws "Missing required view with ID:
        // tvMethodName" after two successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
