/*
 * Gathers the item_asset layout's RelativeLayout root and nine child views into final public
 * fields: an ImageView, a LinearLayout and seven text views, three of them AppCompatTextView.
 * inflate produces the tree and calls bind. bind looks each ID up beneath the root, stops at the
 * first one missing and throws with its field name, and otherwise builds the binding through the
 * private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAssetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivUnable;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final AppCompatTextView tvDongjie;

    @NonNull
    public final AppCompatTextView tvKeyong;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSecondName;

    @NonNull
    public final AppCompatTextView tvZhehe;

    @NonNull
    public final TextView tvZheheTitle;

    /**
     * Private; instances come only from bind, after every lookup succeeded.
     */
    private ItemAssetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUnable,
            @NonNull LinearLayout llTitle, @NonNull TextView tvClose,
            @NonNull AppCompatTextView tvDongjie, @NonNull AppCompatTextView tvKeyong,
            @NonNull TextView tvName, @NonNull TextView tvSecondName,
            @NonNull AppCompatTextView tvZhehe, @NonNull TextView tvZheheTitle) {
        this.rootView = rootView;
        this.ivUnable = ivUnable;
        this.llTitle = llTitle;
        this.tvClose = tvClose;
        this.tvDongjie = tvDongjie;
        this.tvKeyong = tvKeyong;
        this.tvName = tvName;
        this.tvSecondName = tvSecondName;
        this.tvZhehe = tvZhehe;
        this.tvZheheTitle = tvZheheTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that was cast in bind, typed narrower than ViewBinding's
        // View.
        return rootView;
    }

    @NonNull
    public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, giving a detached tree whose root
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, not the parent, and
        // bind receives the right view; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_asset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        // Each failed lookup breaks out of this block to the throw; a full pass returns from
        // inside it.
        missingId: {
            // missingName always holds the field being looked up, so a missing tv_close with
            // iv_unable and ll_title found yields a message ending in tvClose.
            missingName = "ivUnable";
            ImageView ivUnable = rootView.findViewById(R.id.iv_unable);
            if (ivUnable == null) {
                break missingId;
            }

            missingName = "llTitle";
            LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
            if (llTitle == null) {
                break missingId;
            }

            missingName = "tvClose";
            TextView tvClose = rootView.findViewById(R.id.tv_close);
            if (tvClose == null) {
                break missingId;
            }

            missingName = "tvDongjie";
            // Assigned as AppCompatTextView, so a plain TextView at tv_dongjie throws
            // ClassCastException here rather than returning null.
            AppCompatTextView tvDongjie = rootView.findViewById(R.id.tv_dongjie);
            if (tvDongjie == null) {
                break missingId;
            }

            missingName = "tvKeyong";
            AppCompatTextView tvKeyong = rootView.findViewById(R.id.tv_keyong);
            if (tvKeyong == null) {
                break missingId;
            }

            missingName = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingName = "tvSecondName";
            TextView tvSecondName = rootView.findViewById(R.id.tv_second_name);
            if (tvSecondName == null) {
                break missingId;
            }

            missingName = "tvZhehe";
            AppCompatTextView tvZhehe = rootView.findViewById(R.id.tv_zhehe);
            if (tvZhehe == null) {
                break missingId;
            }

            missingName = "tvZheheTitle";
            TextView tvZheheTitle = rootView.findViewById(R.id.tv_zhehe_title);
            if (tvZheheTitle == null) {
                break missingId;
            }

            // Cast to RelativeLayout; a root of another class throws ClassCastException.
            return new ItemAssetBinding((RelativeLayout) rootView, ivUnable, llTitle, tvClose,
                    tvDongjie, tvKeyong, tvName, tvSecondName, tvZhehe, tvZheheTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
