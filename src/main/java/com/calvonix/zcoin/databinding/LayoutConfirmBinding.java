/*
 * Wraps the confirm layout: a ConstraintLayout root with cancel and confirm TextViews, a nested
 * ConstraintLayout and two message TextViews, all exposed as final fields. inflate turns the
 * layout resource into a view tree and passes it to bind, which looks up the five children in
 * field order. bind throws a NullPointerException naming the first child that is missing. Every
 * ID, including the layout's, comes from the app's own R class.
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

public final class LayoutConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout confirmRoot;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final ConstraintLayout rlWrap;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvMsg2;

    /**
     * This constructor is private, so only bind builds instances, after all five lookups succeed,
     * which keeps every field non-null.
     */
    private LayoutConfirmBinding(@NonNull ConstraintLayout confirmRoot,
            @NonNull TextView cancelBtn, @NonNull TextView confirmBtn,
            @NonNull ConstraintLayout rlWrap, @NonNull TextView tvMsg,
            @NonNull TextView tvMsg2) {
        this.confirmRoot = confirmRoot;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.rlWrap = rlWrap;
        this.tvMsg = tvMsg;
        this.tvMsg2 = tvMsg2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return confirmRoot;
    }

    @NonNull
    public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are built for the root during inflation; the code
        // that later adds the root supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent but not attached, so its layout_ attributes are
        // resolved against that parent, and it is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConfirmBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // If rl_wrap is missing, the lookups for tv_msg and tv_msg2 are skipped and the message
        // ends "rlWrap".
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                missingId = "cancelBtn";
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                missingId = "confirmBtn";
                break missingId;
            }

            id = R.id.rl_wrap;
            ConstraintLayout rlWrap = rootView.findViewById(id);
            if (rlWrap == null) {
                missingId = "rlWrap";
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                missingId = "tvMsg";
                break missingId;
            }

            id = R.id.tv_msg2;
            TextView tvMsg2 = rootView.findViewById(id);
            if (tvMsg2 == null) {
                missingId = "tvMsg2";
                break missingId;
            }

            // The root is cast to ConstraintLayout, and a root of any other type throws
            // ClassCastException.
            return new LayoutConfirmBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
                    rlWrap, tvMsg, tvMsg2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
