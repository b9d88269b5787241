/*
 * Gives typed access to the item_assert_banner layout: a FrameLayout root holding a
 * ConstraintLayout, a FrameLayout, an ImageView, two TextViews, a DanceView and a plain View.
 * Either inflate overload builds the tree and passes it to bind, while bind alone can wrap a tree
 * that already exists. bind checks the seven IDs in order and reaches the private constructor only
 * if all are present, so the final fields are never null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;

public final class ItemAssertBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout cBgview;

    @NonNull
    public final FrameLayout caBibi;

    @NonNull
    public final ImageView ivMap;

    @NonNull
    public final TextView tvBitTag;

    @NonNull
    public final TextView tvBitTag2;

    /**
     * The layout must declare the DanceView class at tv_bit_zhehe; a view of another class there
     * makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final DanceView tvBitZhehe;

    @NonNull
    public final View vBg;

    private ItemAssertBannerBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout cBgview, @NonNull FrameLayout caBibi,
            @NonNull ImageView ivMap, @NonNull TextView tvBitTag, @NonNull TextView tvBitTag2,
            @NonNull DanceView tvBitZhehe, @NonNull View vBg) {
        this.rootView = rootView;
        this.cBgview = cBgview;
        this.caBibi = caBibi;
        this.ivMap = ivMap;
        this.tvBitTag = tvBitTag;
        this.tvBitTag2 = tvBitTag2;
        this.tvBitZhehe = tvBitZhehe;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssertBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached tree: no parent is used for layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssertBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from the parent
        // while inflate still returns the root; addView then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_assert_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssertBannerBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        missingId: {
            // Reassigned before each lookup, so with c_bgview and ca_bibi present but iv_map
            // absent the exception message ends in ivMap.
            missingName = "cBgview";
            ConstraintLayout cBgview = rootView.findViewById(R.id.c_bgview);
            if (cBgview == null) {
                break missingId;
            }

            missingName = "caBibi";
            FrameLayout caBibi = rootView.findViewById(R.id.ca_bibi);
            if (caBibi == null) {
                break missingId;
            }

            missingName = "ivMap";
            ImageView ivMap = rootView.findViewById(R.id.iv_map);
            if (ivMap == null) {
                break missingId;
            }

            missingName = "tvBitTag";
            TextView tvBitTag = rootView.findViewById(R.id.tv_bit_tag);
            if (tvBitTag == null) {
                break missingId;
            }

            missingName = "tvBitTag2";
            TextView tvBitTag2 = rootView.findViewById(R.id.tv_bit_tag2);
            if (tvBitTag2 == null) {
                break missingId;
            }

            missingName = "tvBitZhehe";
            DanceView tvBitZhehe = rootView.findViewById(R.id.tv_bit_zhehe);
            if (tvBitZhehe == null) {
                break missingId;
            }

            missingName = "vBg";
            View vBg = rootView.findViewById(R.id.v_bg);
            if (vBg == null) {
                break missingId;
            }

            // Cast to FrameLayout; a root of another class throws ClassCastException.
            return new ItemAssertBannerBinding((FrameLayout) rootView, cBgview, caBibi, ivMap,
                    tvBitTag, tvBitTag2, tvBitZhehe, vBg);
        }
        // Reached only through a break; a complete lookup returns inside the labeled block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
