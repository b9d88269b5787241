/*
 * Binds layout_fuck_toast, whose whole tree is a single TextView root, so the binding exposes only
 * getRoot. inflate inflates the layout and passes the root to bind, which checks it for null and
 * casts it to TextView.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFuckToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutFuckToastBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuckToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuckToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fuck_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuckToastBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root; it throws a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new LayoutFuckToastBinding((TextView) rootView);
  }
}
