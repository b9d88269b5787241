/*
 * Binds the three text views of layout_base_chart_top under a FrameLayout root. inflate builds the
 * tree and passes it to bind. bind finds baseBarLeft, baseBarRight and baseBarTopRight in that
 * order and then constructs the immutable holder. When a lookup returns null, bind stops at once
 * and throws a NullPointerException that names that field.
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

public final class LayoutBaseChartTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView baseBarLeft;

    @NonNull
    public final TextView baseBarRight;

    @NonNull
    public final TextView baseBarTopRight;

    /**
     * Private, so every instance comes from bind with all three children already confirmed
     * non-null.
     */
    private LayoutBaseChartTopBinding(@NonNull FrameLayout rootView,
            @NonNull TextView baseBarLeft, @NonNull TextView baseBarRight,
            @NonNull TextView baseBarTopRight) {
        this.rootView = rootView;
        this.baseBarLeft = baseBarLeft;
        this.baseBarRight = baseBarRight;
        this.baseBarTopRight = baseBarTopRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseChartTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseChartTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not parent, is returned because attachToRoot is false here; addView
        // below does any attaching.
        View root = inflater.inflate(R.layout.layout_base_chart_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseChartTopBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            // Example: if base_bar_left and base_bar_right are found but base_bar_top_right is
            // not, the message reads "Missing required view with ID: baseBarTopRight".
            id = R.id.base_bar_left;
            idName = "baseBarLeft";
            // A null result passes the cast and is caught by the null check; any view at this id
            // that is not a TextView throws ClassCastException.
            TextView baseBarLeft = (TextView) rootView.findViewById(id);
            if (baseBarLeft == null) {
                break missingId;
            }

            id = R.id.base_bar_right;
            idName = "baseBarRight";
            TextView baseBarRight = (TextView) rootView.findViewById(id);
            if (baseBarRight == null) {
                break missingId;
            }

            id = R.id.base_bar_top_right;
            idName = "baseBarTopRight";
            TextView baseBarTopRight = (TextView) rootView.findViewById(id);
            if (baseBarTopRight == null) {
                break missingId;
            }

            // The root must be a FrameLayout; its cast comes after every child lookup succeeds.
            return new LayoutBaseChartTopBinding((FrameLayout) rootView, baseBarLeft, baseBarRight,
                    baseBarTopRight);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
