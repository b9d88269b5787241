/*
 * Inflates R.layout.layout_spinner_pop under a FrameLayout root. bind resolves a YcCardView, an
 * ImageView and a RecyclerView and throws on the first that is missing. Callers reach the tree
 * through getRoot and the three fields, which are fixed once built.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class LayoutSpinnerPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YcCardView cardView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final RecyclerView llData;

  private LayoutSpinnerPopBinding(@NonNull FrameLayout rootView, @NonNull YcCardView cardView,
      @NonNull ImageView ivAngle, @NonNull RecyclerView llData) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAngle = ivAngle;
    this.llData = llData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are dropped and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_spinner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerPopBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // Order matters only for the message: with card_view and ll_data both absent, the exception
    // names cardView.
    missingId: {
      missingId = "cardView";
      YcCardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      missingId = "ivAngle";
      ImageView ivAngle = rootView.findViewById(R.id.iv_angle);
      if (ivAngle == null) {
        break missingId;
      }

      missingId = "llData";
      // The view with id ll_data must be a RecyclerView, or this assignment throws
      // ClassCastException.
      RecyclerView llData = rootView.findViewById(R.id.ll_data);
      if (llData == null) {
        break missingId;
      }

      return new LayoutSpinnerPopBinding((FrameLayout) rootView, cardView, ivAngle, llData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
