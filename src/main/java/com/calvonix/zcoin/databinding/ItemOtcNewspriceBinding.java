/*
 * Wraps the item_otc_newsprice layout, whose root is itself a TextView, so the binding has no
 * child fields and bind only checks and casts the root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemOtcNewspriceBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemOtcNewspriceBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemOtcNewspriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemOtcNewspriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false. The addView below does the attaching when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_otc_newsprice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtcNewspriceBinding bind(@NonNull View rootView) {
        // The only check made here: a null rootView throws NullPointerException with the message
        // "rootView", and a root that is not a TextView fails the cast.
        if (rootView != null) {
            return new ItemOtcNewspriceBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
