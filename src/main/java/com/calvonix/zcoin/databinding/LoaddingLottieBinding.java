/*
 * Wraps the loadding_lottie layout, a LinearLayout root holding one Lottie animation view under
 * the fuck_lottie id. inflate builds the tree and passes it to bind, which finds that view and
 * returns the binding, or throws a NullPointerException naming the field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvonix.zcoin.R;

public final class LoaddingLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView fuckLottie;

  private LoaddingLottieBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView fuckLottie) {
    this.rootView = rootView;
    this.fuckLottie = fuckLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaddingLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaddingLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loadding_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaddingLottieBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.fuck_lottie;
      missingName = "fuckLottie";
      LottieAnimationView fuckLottie = rootView.findViewById(id);
      if (fuckLottie == null) {
        break missingId;
      }

      // The lookup casts to LottieAnimationView and the root is cast to LinearLayout, so either
      // view having another type throws ClassCastException.
      return new LoaddingLottieBinding((LinearLayout) rootView, fuckLottie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
