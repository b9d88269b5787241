/*
 * Binds R.layout.item_integral_get_score, a ConstraintLayout root holding ivHead, tvBtn, tvTip and
 * tvTitle. Both inflate overloads finish in bind, which can also be called on a view tree created
 * elsewhere. bind looks the children up one at a time and builds the immutable holder only after
 * all four are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemIntegralGetScoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed bind's checks and no field is null.
   */
  private ItemIntegralGetScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvBtn, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralGetScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralGetScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; addView does it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_integral_get_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralGetScoreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order of checks is ivHead, tvBtn, tvTip, tvTitle. missingId is set before each lookup, so a
    // missing tvTip yields "Missing required view with ID: tvTip" and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.iv_head;
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      missingId = "tvBtn";
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntegralGetScoreBinding((ConstraintLayout) rootView, ivHead, tvBtn, tvTip,
          tvTitle);
    }
    // Only a break reaches this throw, so missingId always names the failed field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
