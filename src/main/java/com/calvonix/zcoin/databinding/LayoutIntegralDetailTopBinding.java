/*
 * Binds layout_integral_detail_top, a FrameLayout root containing the llTop LinearLayout and two
 * text views, tvScore and tvTipTitle. Both inflate methods end in bind, which resolves these three
 * by ID and either returns an immutable binding or throws NullPointerException with the first
 * unresolved name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutIntegralDetailTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTipTitle;

  private LayoutIntegralDetailTopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTop, @NonNull TextView tvScore, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvScore = tvScore;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntegralDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntegralDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root depends on attach being false; addView below attaches it
    // instead, and throws if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.layout_integral_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntegralDetailTopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first null, so if both tv_score and tv_tip_title are absent only tvScore
    // is reported.
    missingId: {
      id = R.id.ll_top;
      missingId = "llTop";
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      missingId = "tvTipTitle";
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed; the cast requires a FrameLayout root.
      return new LayoutIntegralDetailTopBinding((FrameLayout) rootView, llTop, tvScore, tvTipTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
