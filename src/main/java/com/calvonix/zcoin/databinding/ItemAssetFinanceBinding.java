/*
 * Provides typed access to the item_asset_finance layout's RelativeLayout root and six children: a
 * LinearLayout, two TextViews and three AppCompatTextViews. inflate builds the tree and delegates
 * to bind. bind looks each child up by ID in order and either throws naming the first missing one
 * or constructs the binding with every field non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAssetFinanceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvAsset;

    @NonNull
    public final AppCompatTextView tvEarning;

    @NonNull
    public final AppCompatTextView tvTotalEarn;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Only bind calls this, after all six lookups succeeded.
     */
    private ItemAssetFinanceBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llTitle, @NonNull TextView tvActivityName,
            @NonNull TextView tvAsset, @NonNull AppCompatTextView tvEarning,
            @NonNull AppCompatTextView tvTotalEarn, @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.tvActivityName = tvActivityName;
        this.tvAsset = tvAsset;
        this.tvEarning = tvEarning;
        this.tvTotalEarn = tvTotalEarn;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssetFinanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetFinanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate without attaching so the returned View is this layout's root, then attach by
        // addView if asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_asset_finance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetFinanceBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        missingId: {
            // Set before each lookup: if ll_title is missing, the message ends in llTitle; if it
            // and tv_activity_name exist but tv_asset does not, it ends in tvAsset.
            missingName = "llTitle";
            // The ll_title ID is also looked up by the item_asset binding; the search is limited
            // to rootView's subtree, so each binding finds its own view.
            LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
            if (llTitle == null) {
                break missingId;
            }

            missingName = "tvActivityName";
            TextView tvActivityName = rootView.findViewById(R.id.tv_activity_name);
            if (tvActivityName == null) {
                break missingId;
            }

            missingName = "tvAsset";
            TextView tvAsset = rootView.findViewById(R.id.tv_asset);
            if (tvAsset == null) {
                break missingId;
            }

            missingName = "tvEarning";
            // Typed as AppCompatTextView; a different view class at tv_earning throws
            // ClassCastException instead of reaching the null check.
            AppCompatTextView tvEarning = rootView.findViewById(R.id.tv_earning);
            if (tvEarning == null) {
                break missingId;
            }

            missingName = "tvTotalEarn";
            AppCompatTextView tvTotalEarn = rootView.findViewById(R.id.tv_total_earn);
            if (tvTotalEarn == null) {
                break missingId;
            }

            missingName = "tvType";
            AppCompatTextView tvType = rootView.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }

            // Cast to RelativeLayout; a root of another class throws ClassCastException.
            return new ItemAssetFinanceBinding((RelativeLayout) rootView, llTitle, tvActivityName,
                    tvAsset, tvEarning, tvTotalEarn, tvType);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
