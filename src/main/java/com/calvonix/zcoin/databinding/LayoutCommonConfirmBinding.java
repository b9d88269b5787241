/*
 * Wraps the common confirm layout so its cancel, confirm and content TextViews can be reached as
 * fields of a binding whose root is a ConstraintLayout. inflate builds the tree and calls bind,
 * which finds each view by ID, throws on the first one that is absent, and then casts the root.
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

import com.mivanix.work.baselib.R;

public final class LayoutCommonConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout commonConfirmRoot;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView tvContent;

    private LayoutCommonConfirmBinding(@NonNull ConstraintLayout commonConfirmRoot,
            @NonNull TextView cancelBtn, @NonNull TextView confirmBtn,
            @NonNull TextView tvContent) {
        this.commonConfirmRoot = commonConfirmRoot;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return commonConfirmRoot;
    }

    @NonNull
    public static LayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout ID is qualified to the app's R because the imported R is a library class.
        // Inflating against the parent without attaching gives the root parent-derived
        // LayoutParams before it is optionally added.
        View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_common_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonConfirmBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run as cancel_btn, confirm_btn, tv_content. If confirm_btn is missing,
        // tv_content is never searched and the message ends "confirmBtn".
        missingId: {
            id = com.calvonix.zcoin.R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                missingId = "cancelBtn";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.confirm_btn;
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                missingId = "confirmBtn";
                break missingId;
            }

            // This ID comes from the imported library R class, unlike the two button IDs above.
            id = com.mivanix.work.baselib.R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                missingId = "tvContent";
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children are found, and a
            // root of another type throws ClassCastException.
            return new LayoutCommonConfirmBinding((ConstraintLayout) rootView, cancelBtn,
                    confirmBtn, tvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
