/*
 * Binds the method_layout layout, whose views are inflated straight into a caller-supplied parent.
 * That parent then becomes the binding's root, and one TextView under tv_name is required.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class MethodLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  private MethodLayoutBinding(@NonNull View rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then gets parent rather than the
    // inflated view. So getRoot returns the parent, and tv_name is searched among all of the
    // parent's descendants.
    inflater.inflate(R.layout.method_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so bind accepts any view type that contains
      // tv_name.
      return new MethodLayoutBinding(rootView, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
