/*
 * Wraps a layout whose root is a ConstraintLayout and binds no child views, exposing only the
 * root. inflate passes the built tree to bind, which rejects null and casts it.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private LayoutDisconnectBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.layout_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisconnectBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDisconnectBinding((ConstraintLayout) rootView);
  }
}
