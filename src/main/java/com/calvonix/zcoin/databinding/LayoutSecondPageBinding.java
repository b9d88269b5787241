/*
 * Binds a layout whose root is a LottieAnimationView, exposing it both through getRoot and as
 * startLottie. inflate funnels into bind, which throws NullPointerException naming "startLottie"
 * when the lookup fails.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvonix.zcoin.R;

public final class LayoutSecondPageBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView root;

  @NonNull
  public final LottieAnimationView startLottie;

  private LayoutSecondPageBinding(@NonNull LottieAnimationView root,
      @NonNull LottieAnimationView startLottie) {
    this.root = root;
    this.startLottie = startLottie;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSecondPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value handed to bind is always the inflated root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_second_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondPageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.start_lottie;
      LottieAnimationView startLottie = rootView.findViewById(id);
      if (startLottie == null) {
        missingId = "startLottie";
        break missingId;
      }

      // LottieAnimationView is an image view with no children, so once this cast succeeds the
      // lookup above can only have matched the root itself. That makes startLottie and root the
      // same object.
      return new LayoutSecondPageBinding((LottieAnimationView) rootView, startLottie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
