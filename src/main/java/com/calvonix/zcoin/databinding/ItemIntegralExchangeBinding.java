/*
 * Wraps R.layout.item_integral_exchange, a FrameLayout root whose flMask, ivPic, tvScore and
 * tvTitle children are exposed as final fields. The no-parent inflate delegates to the
 * three-argument inflate, which delegates to bind. bind resolves each child by id in declaration
 * order and constructs the holder only when all four exist, so callers can use the fields without
 * null checks.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemIntegralExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to FrameLayout, so another root type fails
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path here that creates an instance.
   */
  private ItemIntegralExchangeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMask,
      @NonNull ImageView ivPic, @NonNull TextView tvScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.ivPic = ivPic;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the parent contributes only layout params.
    // When attachToParent is true, addView attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_integral_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralExchangeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw. Setting missingId first
    // makes a null tvScore produce "Missing required view with ID: tvScore".
    missingId: {
      id = R.id.fl_mask;
      missingId = "flMask";
      FrameLayout flMask = rootView.findViewById(id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntegralExchangeBinding((FrameLayout) rootView, flMask, ivPic, tvScore,
          tvTitle);
    }
    // Runs only after a break, naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
