/*
 * Binds the layout_result2 layout: a FrameLayout holding a wrapper frame, a no-data text, a retry
 * image and retry text, and a Lottie loading animation. inflate creates the tree and passes its
 * root to bind. bind checks five ids in a fixed order and throws for the first one that is
 * missing; otherwise it builds the holder, so every instance carries all five views plus the root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calvonix.zcoin.R;

public final class LayoutResult2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWrap;

  /**
   * Declared as a TextView despite the iv prefix, so the view with id iv_nodata must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView ivNodata;

  @NonNull
  public final ImageView ivRetry;

  /**
   * A LottieAnimationView from the Lottie library. This class only locates it and does not start
   * or stop any animation.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView tvRetry;

  private LayoutResult2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWrap,
      @NonNull TextView ivNodata, @NonNull ImageView ivRetry,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.flWrap = flWrap;
    this.ivNodata = ivNodata;
    this.ivRetry = ivRetry;
    this.loadingLottie = loadingLottie;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned root is always the layout's own
    // FrameLayout, never parent.
    View root = inflater.inflate(R.layout.layout_result2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResult2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order matters for error reporting. For example, if both iv_retry and tv_retry are missing,
    // the message names ivRetry, because it is checked third and tv_retry fifth.
    missingId: {
      id = R.id.fl_wrap;
      missingId = "flWrap";
      FrameLayout flWrap = rootView.findViewById(id);
      if (flWrap == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      missingId = "ivNodata";
      TextView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      missingId = "ivRetry";
      ImageView ivRetry = rootView.findViewById(id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      missingId = "loadingLottie";
      LottieAnimationView loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      missingId = "tvRetry";
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if
      // bind was given a view that is not a FrameLayout.
      return new LayoutResult2Binding((FrameLayout) rootView, flWrap, ivNodata, ivRetry,
          loadingLottie, tvRetry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
