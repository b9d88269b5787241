/*
 * Wraps the fragment_3method_add layout, and exposes only its ConstraintLayout root and no child
 * views. inflate builds the tree and hands it to bind, which checks for null and casts.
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

public final class Fragment3methodAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private Fragment3methodAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3methodAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3methodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the parent only lends layout
    // params; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_3method_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3methodAddBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null guard. A null root fails here with the message
    // rootView rather than at the cast, and a non-null root that is not a ConstraintLayout throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Fragment3methodAddBinding((ConstraintLayout) rootView);
  }
}
