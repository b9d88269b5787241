/*
 * Gives typed access to a LinearLayout and two TextViews in layout_bottom_otc_detail. inflate
 * creates the layout, optionally adds it to a parent, then binds the inflated root. bind can also
 * be called on a root inflated elsewhere, as long as that root is a LinearLayout holding all three
 * IDs.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBottomOtcDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the root itself carries ll_bottom_oper, findViewById returns the root, and then this field
   * and rootView are the same object.
   */
  @NonNull
  public final LinearLayout llBottomOper;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutBottomOtcDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomOper, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.llBottomOper = llBottomOper;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOtcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOtcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout params without adding the view twice when addView
    // runs below.
    View root = inflater.inflate(R.layout.layout_bottom_otc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOtcDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Stops at the first null; a root holding ll_bottom_oper and tv_left but no tv_right reports
    // tvRight.
    missingId: {
      missingId = "llBottomOper";
      LinearLayout llBottomOper = rootView.findViewById(R.id.ll_bottom_oper);
      if (llBottomOper == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutBottomOtcDetailBinding((LinearLayout) rootView, llBottomOper, tvLeft,
          tvRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
