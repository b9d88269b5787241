/*
 * Binds the layout_otc_single_block layout, which has a ConstraintLayout root, to a holder with
 * one final field for each of three text views found by id. inflate produces the root and passes
 * it to bind. bind finds tv_block, tv_real and tv_real_content in that order, then either builds
 * the holder or throws a NullPointerException naming the first absent field.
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

import com.calvonix.zcoin.R;

public final class LayoutOtcSingleBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvRealContent;

  private LayoutOtcSingleBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBlock, @NonNull TextView tvReal, @NonNull TextView tvRealContent) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvReal = tvReal;
    this.tvRealContent = tvRealContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcSingleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcSingleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets this layout's root. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_otc_single_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcSingleBlockBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // With tv_real missing, the break leaves missingId as "tvReal", tvRealContent is never looked
    // up, and the exception message ends in "tvReal".
    missingId: {
      missingId = "tvBlock";
      TextView tvBlock = rootView.findViewById(R.id.tv_block);
      if (tvBlock == null) {
        break missingId;
      }

      missingId = "tvReal";
      TextView tvReal = rootView.findViewById(R.id.tv_real);
      if (tvReal == null) {
        break missingId;
      }

      missingId = "tvRealContent";
      TextView tvRealContent = rootView.findViewById(R.id.tv_real_content);
      if (tvRealContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is itself a ConstraintLayout.
      return new LayoutOtcSingleBlockBinding((ConstraintLayout) rootView, tvBlock, tvReal,
          tvRealContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
