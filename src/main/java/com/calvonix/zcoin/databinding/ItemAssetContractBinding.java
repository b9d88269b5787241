/*
 * Binds the item_asset_contract layout: a ConstraintLayout root, one ImageView and nine TextViews
 * exposed as final public fields. Both inflate overloads end in bind, which searches the root for
 * ten IDs in a fixed order. It throws naming the first absent one, and otherwise passes all ten
 * views to the private constructor. The order of lookups matters only for which name is reported
 * when several views are missing.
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

public final class ItemAssetContractBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvAvaiable;

    @NonNull
    public final TextView tvHdBond;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNot;

    @NonNull
    public final TextView tvTagAvaiable;

    @NonNull
    public final TextView tvTagHdBond;

    @NonNull
    public final TextView tvTagNot;

    @NonNull
    public final TextView tvTagWtBond;

    @NonNull
    public final TextView tvWtBond;

    /**
     * Private, so every instance comes from bind with all ten views checked non-null.
     */
    private ItemAssetContractBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvAvaiable, @NonNull TextView tvHdBond, @NonNull TextView tvName,
            @NonNull TextView tvNot, @NonNull TextView tvTagAvaiable, @NonNull TextView tvTagHdBond,
            @NonNull TextView tvTagNot, @NonNull TextView tvTagWtBond, @NonNull TextView tvWtBond) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvAvaiable = tvAvaiable;
        this.tvHdBond = tvHdBond;
        this.tvName = tvName;
        this.tvNot = tvNot;
        this.tvTagAvaiable = tvTagAvaiable;
        this.tvTagHdBond = tvTagHdBond;
        this.tvTagNot = tvTagNot;
        this.tvTagWtBond = tvTagWtBond;
        this.tvWtBond = tvWtBond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout cast in bind, the same view the children were found under.
        return rootView;
    }

    @NonNull
    public static ItemAssetContractBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the tree is detached and its root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets this layout's root instead of the parent; a true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.item_asset_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetContractBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        // The labeled block turns each missing view into a jump to the single throw; success
        // returns from inside it.
        missingId: {
            // Updated before every lookup, so the message names the first gap: with iv_more and
            // tv_avaiable found but tv_hd_bond missing, it ends in tvHdBond.
            missingName = "ivMore";
            ImageView ivMore = rootView.findViewById(R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            missingName = "tvAvaiable";
            TextView tvAvaiable = rootView.findViewById(R.id.tv_avaiable);
            if (tvAvaiable == null) {
                break missingId;
            }

            missingName = "tvHdBond";
            TextView tvHdBond = rootView.findViewById(R.id.tv_hd_bond);
            if (tvHdBond == null) {
                break missingId;
            }

            missingName = "tvName";
            // findViewById searches only under rootView, so the tv_name ID that the item_asset
            // binding also looks up does not clash here.
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingName = "tvNot";
            TextView tvNot = rootView.findViewById(R.id.tv_not);
            if (tvNot == null) {
                break missingId;
            }

            missingName = "tvTagAvaiable";
            TextView tvTagAvaiable = rootView.findViewById(R.id.tv_tag_avaiable);
            if (tvTagAvaiable == null) {
                break missingId;
            }

            missingName = "tvTagHdBond";
            TextView tvTagHdBond = rootView.findViewById(R.id.tv_tag_hd_bond);
            if (tvTagHdBond == null) {
                break missingId;
            }

            missingName = "tvTagNot";
            TextView tvTagNot = rootView.findViewById(R.id.tv_tag_not);
            if (tvTagNot == null) {
                break missingId;
            }

            missingName = "tvTagWtBond";
            TextView tvTagWtBond = rootView.findViewById(R.id.tv_tag_wt_bond);
            if (tvTagWtBond == null) {
                break missingId;
            }

            missingName = "tvWtBond";
            TextView tvWtBond = rootView.findViewById(R.id.tv_wt_bond);
            if (tvWtBond == null) {
                break missingId;
            }

            // Cast to ConstraintLayout; a root of another class throws ClassCastException.
            return new ItemAssetContractBinding((ConstraintLayout) rootView, ivMore, tvAvaiable,
                    tvHdBond, tvName, tvNot, tvTagAvaiable, tvTagHdBond, tvTagNot, tvTagWtBond,
                    tvWtBond);
        }
        // Reached only via break, with missingName set to the field whose view was null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
