/*
 * Gives direct access to three tip text views in the layout_person_guide layout, which is rooted
 * in a ConstraintLayout. inflate creates the view tree and always passes it to bind. bind resolves
 * tv_first_tip, tv_second_tip and tv_third_tip in that order before building the holder, so no
 * holder exists unless all three are found.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null after
 * construction.
 */
public final class LayoutPersonGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirstTip;

  @NonNull
  public final TextView tvSecondTip;

  @NonNull
  public final TextView tvThirdTip;

  private LayoutPersonGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFirstTip, @NonNull TextView tvSecondTip, @NonNull TextView tvThirdTip) {
    this.rootView = rootView;
    this.tvFirstTip = tvFirstTip;
    this.tvSecondTip = tvSecondTip;
    this.tvThirdTip = tvThirdTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_guide, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonGuideBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The label lets each failed lookup jump straight to the throw below, with missingId already
    // set to that view's name.
    missingId: {
      id = R.id.tv_first_tip;
      missingId = "tvFirstTip";
      TextView tvFirstTip = rootView.findViewById(id);
      if (tvFirstTip == null) {
        break missingId;
      }

      id = R.id.tv_second_tip;
      missingId = "tvSecondTip";
      TextView tvSecondTip = rootView.findViewById(id);
      if (tvSecondTip == null) {
        break missingId;
      }

      id = R.id.tv_third_tip;
      missingId = "tvThirdTip";
      TextView tvThirdTip = rootView.findViewById(id);
      if (tvThirdTip == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind throws ClassCastException if given any other root
      // type.
      return new LayoutPersonGuideBinding((ConstraintLayout) rootView, tvFirstTip, tvSecondTip,
          tvThirdTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
