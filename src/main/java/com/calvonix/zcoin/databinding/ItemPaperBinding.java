/*
 * Binds the item_paper layout, a LinearLayout root holding an ImageView and a RoundedImageView
 * from the roundedimageview library. inflate creates the tree and bind fetches both children by
 * ID. bind either builds the binding or throws with the missing field's name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvonix.zcoin.R;

public final class ItemPaperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final RoundedImageView ivShow;

    private ItemPaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull RoundedImageView ivShow) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivShow = ivShow;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaperBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemPaperBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false here; the addView below attaches only when z is true, which then needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_paper, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemPaperBinding bind(@NonNull View view) {
        String str;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_check);
        if (imageView != null) {
            // The view under iv_show must be a RoundedImageView or subclass, or this cast throws
            // ClassCastException.
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_show);
            if (roundedImageView != null) {
                return new ItemPaperBinding((LinearLayout) view, imageView, roundedImageView);
            }
            str = "ivShow";
        } else {
            str = "ivCheck";
        }
        // Only the first missing child is reported. If both are absent the message names ivCheck,
        // since iv_show is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
