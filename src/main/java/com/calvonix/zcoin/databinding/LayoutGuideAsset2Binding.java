/*
 * Binds layout_guide_asset2, a FrameLayout root holding one ImageView, to typed fields. inflate
 * inflates the layout and passes the root to bind, which requires iv_next to be present and throws
 * otherwise.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutGuideAsset2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNext;

  private LayoutGuideAsset2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivNext) {
    this.rootView = rootView;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideAsset2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideAsset2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The branch below attaches the root once, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_asset2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideAsset2Binding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // With one required view, a failed lookup always reports "ivNext".
    missingId: {
      missingId = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the lookup succeeds; another root type throws
      // ClassCastException.
      return new LayoutGuideAsset2Binding((FrameLayout) rootView, ivNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
