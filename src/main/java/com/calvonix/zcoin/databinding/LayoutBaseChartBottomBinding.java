/*
 * Binds layout_base_chart_bottom: a FrameLayout root holding a nested FrameLayout, a Lottie
 * animation view and a text view. inflate delegates to bind, which looks up the three children in
 * declared order and builds the immutable holder. One id comes from a library's R class rather
 * than the app's, so that lookup depends on the library's resources being merged in. A missing
 * child is reported by field name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calvonix.zcoin.R;

public final class LayoutBaseChartBottomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout baseBarBottom;

    /**
     * Typed as Lottie's LottieAnimationView, so the layout must declare that class or a subclass
     * at loadding_bar.
     */
    @NonNull
    public final LottieAnimationView loaddingBar;

    @NonNull
    public final TextView tvEmpty;

    private LayoutBaseChartBottomBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout baseBarBottom, @NonNull LottieAnimationView loaddingBar,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.baseBarBottom = baseBarBottom;
        this.loaddingBar = loaddingBar;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseChartBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseChartBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the inflated root is attached below by addView when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.layout_base_chart_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseChartBottomBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            // Example: if base_bar_bottom is found but loadding_bar is not, idName is loaddingBar
            // at the break and tv_empty is never searched.
            id = R.id.base_bar_bottom;
            idName = "baseBarBottom";
            FrameLayout baseBarBottom = (FrameLayout) rootView.findViewById(id);
            if (baseBarBottom == null) {
                break missingId;
            }

            id = R.id.loadding_bar;
            idName = "loaddingBar";
            // A null result casts without error and reaches the check below; a non-Lottie view at
            // this id throws ClassCastException instead.
            LottieAnimationView loaddingBar = (LottieAnimationView) rootView.findViewById(id);
            if (loaddingBar == null) {
                break missingId;
            }

            // This id comes from the com.mivanix.work.baselib R class, not this app's, so the
            // layout must use that library's tv_empty id; renaming it there breaks this lookup.
            id = com.mivanix.work.baselib.R.id.tv_empty;
            idName = "tvEmpty";
            TextView tvEmpty = (TextView) rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found.
            return new LayoutBaseChartBottomBinding((FrameLayout) rootView, baseBarBottom,
                    loaddingBar, tvEmpty);
        }
        // Only idName enters the message, so a missing tv_empty is reported as tvEmpty even though
        // its id comes from another R class.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
