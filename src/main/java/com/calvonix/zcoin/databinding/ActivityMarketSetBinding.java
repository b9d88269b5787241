/*
 * Binds the activity_market_set layout, rooted in a NestedScrollView, to three LinearLayout fields
 * and three ImageView fields, which bind looks up in declaration order. inflate builds the tree
 * and delegates to bind, and a holder only exists once all six views are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityMarketSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fl24;

  @NonNull
  public final LinearLayout flEight;

  @NonNull
  public final LinearLayout flZero;

  @NonNull
  public final ImageView ivShow24;

  @NonNull
  public final ImageView ivShowEight;

  @NonNull
  public final ImageView ivShowZero;

  private ActivityMarketSetBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout fl24,
      @NonNull LinearLayout flEight, @NonNull LinearLayout flZero, @NonNull ImageView ivShow24,
      @NonNull ImageView ivShowEight, @NonNull ImageView ivShowZero) {
    this.rootView = rootView;
    this.fl24 = fl24;
    this.flEight = flEight;
    this.flZero = flZero;
    this.ivShow24 = ivShow24;
    this.ivShowEight = ivShowEight;
    this.ivShowZero = ivShowZero;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind receives the
    // NestedScrollView root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_market_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketSetBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    String missingId;
    // The block exits by break on the first absent view; with fl_24 and fl_eight present but
    // fl_zero absent, missingId is "flZero" and the three ImageView lookups are skipped.
    missingId: {
      missingId = "fl24";
      LinearLayout fl24 = rootView.findViewById(R.id.fl_24);
      if (fl24 == null) {
        break missingId;
      }

      missingId = "flEight";
      LinearLayout flEight = rootView.findViewById(R.id.fl_eight);
      if (flEight == null) {
        break missingId;
      }

      missingId = "flZero";
      LinearLayout flZero = rootView.findViewById(R.id.fl_zero);
      if (flZero == null) {
        break missingId;
      }

      missingId = "ivShow24";
      ImageView ivShow24 = rootView.findViewById(R.id.iv_show_24);
      if (ivShow24 == null) {
        break missingId;
      }

      missingId = "ivShowEight";
      ImageView ivShowEight = rootView.findViewById(R.id.iv_show_eight);
      if (ivShowEight == null) {
        break missingId;
      }

      missingId = "ivShowZero";
      ImageView ivShowZero = rootView.findViewById(R.id.iv_show_zero);
      if (ivShowZero == null) {
        break missingId;
      }

      // A root of any type but NestedScrollView fails this cast with ClassCastException.
      return new ActivityMarketSetBinding((NestedScrollView) rootView, fl24, flEight, flZero,
          ivShow24, ivShowEight, ivShowZero);
    }
    // Only a break reaches here, because finding all six views returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
