/*
 * Binds the item_asset_market_look layout, a ConstraintLayout root with three TextViews, into
 * final public fields. inflate builds the tree and calls bind. bind finds tv_makret_percent,
 * tv_market_name and tv_market_price in that order, throws naming the first missing one, and
 * otherwise constructs the binding.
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

public final class ItemAssetMarketLookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMakretPercent;

    @NonNull
    public final TextView tvMarketName;

    @NonNull
    public final TextView tvMarketPrice;

    private ItemAssetMarketLookBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMakretPercent, @NonNull TextView tvMarketName,
            @NonNull TextView tvMarketPrice) {
        this.rootView = rootView;
        this.tvMakretPercent = tvMakretPercent;
        this.tvMarketName = tvMarketName;
        this.tvMarketPrice = tvMarketPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssetMarketLookBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: returns a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetMarketLookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned View as this layout's root; addView then attaches
        // it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_asset_market_look, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetMarketLookBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        missingId: {
            // Set before each lookup, so a layout lacking only tv_market_price yields a message
            // ending in tvMarketPrice.
            missingName = "tvMakretPercent";
            TextView tvMakretPercent = rootView.findViewById(R.id.tv_makret_percent);
            if (tvMakretPercent == null) {
                break missingId;
            }

            missingName = "tvMarketName";
            TextView tvMarketName = rootView.findViewById(R.id.tv_market_name);
            if (tvMarketName == null) {
                break missingId;
            }

            missingName = "tvMarketPrice";
            TextView tvMarketPrice = rootView.findViewById(R.id.tv_market_price);
            if (tvMarketPrice == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a ConstraintLayout.
            return new ItemAssetMarketLookBinding((ConstraintLayout) rootView, tvMakretPercent,
                    tvMarketName, tvMarketPrice);
        }
        // Only reached through a break; the message holds the field name, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
