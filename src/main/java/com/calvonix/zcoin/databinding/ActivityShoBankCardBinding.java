/*
 * Binds the three TextViews of activity_sho_bank_card under a FrameLayout root. inflate builds the
 * layout and passes its root to bind, which looks up tv_name, tv_num and tv_sub in that order and
 * either builds the binding or throws, naming the first missing field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityShoBankCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSub;

    private ActivityShoBankCardBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvNum, @NonNull TextView tvSub) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvSub = tvSub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, root layout_ attributes that need one are ignored and the view is returned
     * unattached.
     */
    @NonNull
    public static ActivityShoBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShoBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false returns the layout's own root, with params
        // from that parent. Attaching is done by hand next and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sho_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShoBankCardBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its field name.
        int id;
        String missingName;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingName = "tvName";
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                missingName = "tvNum";
                break missingId;
            }

            id = R.id.tv_sub;
            TextView tvSub = rootView.findViewById(id);
            if (tvSub == null) {
                missingName = "tvSub";
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout, and it runs
            // only once all three lookups succeed.
            return new ActivityShoBankCardBinding((FrameLayout) rootView, tvName, tvNum, tvSub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
