/*
 * Wraps the otc_pay_bottom layout, a FrameLayout root holding one of the app's ProgressButton
 * views under the tv_go id. inflate builds the tree, adds it to a parent only when asked, and
 * passes it to bind, which returns the binding or throws a NullPointerException naming the field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class OtcPayBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with a cast to the app's ProgressButton, so the view under tv_go must be that class
   * or a subclass.
   */
  @NonNull
  public final ProgressButton tvGo;

  private OtcPayBottomBinding(@NonNull FrameLayout rootView, @NonNull ProgressButton tvGo) {
    this.rootView = rootView;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcPayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcPayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.otc_pay_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcPayBottomBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_go;
      missingName = "tvGo";
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException.
      return new OtcPayBottomBinding((FrameLayout) rootView, tvGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
