/*
 * Binds layout_home_coin, whose root is a LinearLayout holding two text views and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which requires all three children and
 * returns them as final fields or throws naming the first one not found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutHomeCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RecyclerView vpager;

  private LayoutHomeCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull RecyclerView vpager) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attaching is deferred to the addView below, which requires
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_home_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCoinBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order is tv1, tv2, vpager; missingId tracks the current lookup, so a missing vpager yields
    // "Missing required view with ID: vpager".
    missingId: {
      id = R.id.tv1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      missingId = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vpager;
      missingId = "vpager";
      RecyclerView vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new LayoutHomeCoinBinding((LinearLayout) rootView, tv1, tv2, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
