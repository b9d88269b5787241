/*
 * Collects typed references to the item_alarm layout's ConstraintLayout root and its seven child
 * views, so callers reach them without their own lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by ID in a fixed order, throws on the first one
 * absent, and otherwise hands all of them to the private constructor. Every field is final and set
 * once, so a binding always points into the single tree it was built from.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAlarmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final ImageView tvDelIcon;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final View vLast;

    /**
     * Private, so bind is the only path in and every argument has already passed a null check.
     */
    private ItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCurrentPrice,
            @NonNull ImageView tvDelIcon, @NonNull TextView tvDelete,
            @NonNull AppCompatTextView tvPrice, @NonNull TextView tvStatus,
            @NonNull TextView tvSymbol, @NonNull View vLast) {
        this.rootView = rootView;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvDelIcon = tvDelIcon;
        this.tvDelete = tvDelete;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvSymbol = tvSymbol;
        this.vLast = vLast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against and
        // the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns this layout's root rather than the
        // parent; attaching is done by addView instead, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlarmBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingName;
        missingId: {
            // Set before each lookup so that after a break it names the view that failed: if
            // tv_current_price is found but tv_del_icon is not, the message ends in tvDelIcon, the
            // field name rather than the resource name.
            missingName = "tvCurrentPrice";
            TextView tvCurrentPrice = rootView.findViewById(R.id.tv_current_price);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            missingName = "tvDelIcon";
            ImageView tvDelIcon = rootView.findViewById(R.id.tv_del_icon);
            if (tvDelIcon == null) {
                break missingId;
            }

            missingName = "tvDelete";
            TextView tvDelete = rootView.findViewById(R.id.tv_delete);
            if (tvDelete == null) {
                break missingId;
            }

            missingName = "tvPrice";
            AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            missingName = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingName = "tvSymbol";
            TextView tvSymbol = rootView.findViewById(R.id.tv_symbol);
            if (tvSymbol == null) {
                break missingId;
            }

            missingName = "vLast";
            View vLast = rootView.findViewById(R.id.v_last);
            if (vLast == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout, even after all seven children were found.
            return new ItemAlarmBinding((ConstraintLayout) rootView, tvCurrentPrice, tvDelIcon,
                    tvDelete, tvPrice, tvStatus, tvSymbol, vLast);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
