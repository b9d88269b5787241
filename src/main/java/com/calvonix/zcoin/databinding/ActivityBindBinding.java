/*
 * Binds the activity_bind resource, whose root is a RelativeLayout. inflate creates the tree, and
 * bind finds seven views by ID (an ImageView, a nested RelativeLayout, four TextViews and a plain
 * View) and returns a holder for them and the root. If a view is missing, bind stops at the first
 * absent one and throws a NullPointerException carrying that view's field name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityBindBinding implements ViewBinding {
    /**
     * Root given to bind and cast to RelativeLayout once all seven lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheckbox;

    @NonNull
    public final RelativeLayout rlFuck;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTag2;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Typed as plain View, so the layout may put any widget at R.id.v_second.
     */
    @NonNull
    public final View vSecond;

    /**
     * Only bind calls this. The four TextView parameters sit in a row, so reordering them in the
     * call would compile but bind each field to the wrong view.
     */
    private ActivityBindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckbox,
            @NonNull RelativeLayout rlFuck, @NonNull TextView tvData, @NonNull TextView tvTag,
            @NonNull TextView tvTag2, @NonNull TextView tvUpdate, @NonNull View vSecond) {
        this.rootView = rootView;
        this.ivCheckbox = ivCheckbox;
        this.rlFuck = rlFuck;
        this.tvData = tvData;
        this.tvTag = tvTag;
        this.tvTag2 = tvTag2;
        this.tvUpdate = tvUpdate;
        this.vSecond = vSecond;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root comes back rather than parent. Adding to parent by
        // hand means attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindBinding bind(@NonNull View rootView) {
        String missingView;
        // Each step names the view before looking it up, so the first null found breaks out with
        // that name set. For example, a layout lacking R.id.tv_tag2 fails with "tvTag2" after four
        // successful lookups.
        missingId: {
            missingView = "ivCheckbox";
            ImageView ivCheckbox = rootView.findViewById(R.id.iv_checkbox);
            if (ivCheckbox == null) {
                break missingId;
            }

            missingView = "rlFuck";
            // The nested RelativeLayout is found by its own ID and is separate from the root,
            // which bind gets as its argument.
            RelativeLayout rlFuck = rootView.findViewById(R.id.rl_fuck);
            if (rlFuck == null) {
                break missingId;
            }

            missingView = "tvData";
            TextView tvData = rootView.findViewById(R.id.tv_data);
            if (tvData == null) {
                break missingId;
            }

            missingView = "tvTag";
            TextView tvTag = rootView.findViewById(R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            missingView = "tvTag2";
            TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
            if (tvTag2 == null) {
                break missingId;
            }

            missingView = "tvUpdate";
            TextView tvUpdate = rootView.findViewById(R.id.tv_update);
            if (tvUpdate == null) {
                break missingId;
            }

            missingView = "vSecond";
            View vSecond = rootView.findViewById(R.id.v_second);
            if (vSecond == null) {
                break missingId;
            }

            // Runs only when every lookup returned a view; the arguments follow the constructor's
            // parameter order.
            return new ActivityBindBinding((RelativeLayout) rootView, ivCheckbox, rlFuck, tvData,
                    tvTag, tvTag2, tvUpdate, vSecond);
        }
        // Reached only via a break out of the block, with missingView holding the field name of
        // the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
