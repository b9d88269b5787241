/*
 * Wraps the close-dialog layout so callers read its children as typed fields: a ConstraintLayout
 * root holding four TextViews and a nested ConstraintLayout. inflate builds the view tree and
 * passes it to bind, which looks up each child by ID in a fixed order and throws on the first one
 * not found. The IDs come from two R classes: tv_content from the imported library R class and the
 * rest from the app's own R.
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

public final class LayoutCloseDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout closeDialogRoot;

    @NonNull
    public final TextView ivShow;

    @NonNull
    public final ConstraintLayout rlWrap;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTime;

    private LayoutCloseDialogBinding(@NonNull ConstraintLayout closeDialogRoot,
            @NonNull TextView ivShow, @NonNull ConstraintLayout rlWrap,
            @NonNull TextView tvContent, @NonNull TextView tvMsg, @NonNull TextView tvTime) {
        this.closeDialogRoot = closeDialogRoot;
        this.ivShow = ivShow;
        this.rlWrap = rlWrap;
        this.tvContent = tvContent;
        this.tvMsg = tvMsg;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return closeDialogRoot;
    }

    @NonNull
    public static LayoutCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout ID is fully qualified because the unqualified R here is the imported class
        // from another package. The root is inflated against the parent but not attached, so it
        // still gets LayoutParams from that parent.
        View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_close_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloseDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in field order: ivShow, rlWrap, tvContent, tvMsg, tvTime. The first null
        // sets missingId and leaves the block, so the later views are never searched.
        missingId: {
            id = com.calvonix.zcoin.R.id.iv_show;
            TextView ivShow = rootView.findViewById(id);
            if (ivShow == null) {
                missingId = "ivShow";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.rl_wrap;
            ConstraintLayout rlWrap = rootView.findViewById(id);
            if (rlWrap == null) {
                missingId = "rlWrap";
                break missingId;
            }

            // This is the only ID here taken from the imported library R class rather than the
            // app's own.
            id = com.mivanix.work.baselib.R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                missingId = "tvContent";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                missingId = "tvMsg";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            // The root is cast to ConstraintLayout, and a root of any other type throws
            // ClassCastException.
            return new LayoutCloseDialogBinding((ConstraintLayout) rootView, ivShow, rlWrap,
                    tvContent, tvMsg, tvTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
