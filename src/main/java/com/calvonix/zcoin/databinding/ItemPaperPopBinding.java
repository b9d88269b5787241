/*
 * Binds the item_paper_pop layout, a FrameLayout root with two TextViews. Both inflate overloads
 * end in bind, which fetches tvAsset and then tvAvaliable by ID. It builds the binding only when
 * both are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemPaperPopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvAsset;
    @NonNull
    public final TextView tvAvaliable;

    private ItemPaperPopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAsset, @NonNull TextView tvAvaliable) {
        this.rootView = rootView;
        this.tvAsset = tvAsset;
        this.tvAvaliable = tvAvaliable;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPaperPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemPaperPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach false keeps the root out of viewGroup. addView does the attaching when z is true,
        // and viewGroup is then required.
        View inflate = layoutInflater.inflate(R.layout.item_paper_pop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemPaperPopBinding bind(@NonNull View view) {
        String str;
        TextView textView = (TextView) view.findViewById(R.id.tv_asset);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.tv_avaliable);
            if (textView2 != null) {
                // Needs a FrameLayout root; any other root type throws ClassCastException on this
                // cast.
                return new ItemPaperPopBinding((FrameLayout) view, textView, textView2);
            }
            str = "tvAvaliable";
        } else {
            str = "tvAsset";
        }
        // Names the field of the first absent view. For example, it reports tvAsset whenever
        // tv_asset is missing, whether or not tv_avaliable exists.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
