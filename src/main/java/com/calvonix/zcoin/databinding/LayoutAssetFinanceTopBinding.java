/*
 * Binds the three views of the layout_asset_finance_top layout, which is rooted at a
 * ConstraintLayout, to final fields. The inflate overloads build the tree, optionally add it to a
 * parent, and pass its root to bind. bind finds each view by ID and throws, naming the first one
 * that is absent.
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
import com.calvonix.zcoin.widget.DanceView;

public final class LayoutAssetFinanceTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvFinanceBtc;

    @NonNull
    public final TextView tvTagSingle;

    /**
     * Typed as DanceView, a custom class, so the view with ID tv_zhehe_finance_txt must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DanceView tvZheheFinanceTxt;

    private LayoutAssetFinanceTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvFinanceBtc, @NonNull TextView tvTagSingle,
            @NonNull DanceView tvZheheFinanceTxt) {
        this.rootView = rootView;
        this.tvFinanceBtc = tvFinanceBtc;
        this.tvTagSingle = tvTagSingle;
        this.tvZheheFinanceTxt = tvZheheFinanceTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree; nothing is added to any container.
     */
    @NonNull
    public static LayoutAssetFinanceTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssetFinanceTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated ConstraintLayout rather than parent, and
        // the cast in bind depends on that.
        View root = inflater.inflate(R.layout.layout_asset_finance_top, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssetFinanceTopBinding bind(@NonNull View rootView) {
        // Every view is required; the field name of the first missing one is reported.
        int id;
        String missingName;
        missingId: {
            id = R.id.tv_finance_btc;
            missingName = "tvFinanceBtc";
            TextView tvFinanceBtc = rootView.findViewById(id);
            if (tvFinanceBtc == null) {
                break missingId;
            }

            id = R.id.tv_tag_single;
            missingName = "tvTagSingle";
            TextView tvTagSingle = rootView.findViewById(id);
            if (tvTagSingle == null) {
                break missingId;
            }

            id = R.id.tv_zhehe_finance_txt;
            missingName = "tvZheheFinanceTxt";
            DanceView tvZheheFinanceTxt = rootView.findViewById(id);
            if (tvZheheFinanceTxt == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; the cast runs only after all three lookups have
            // succeeded.
            return new LayoutAssetFinanceTopBinding((ConstraintLayout) rootView, tvFinanceBtc,
                    tvTagSingle, tvZheheFinanceTxt);
        }
        // Reached only through a break, with missingName naming the field whose lookup returned
        // null, for example tvTagSingle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
