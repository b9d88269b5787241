/*
 * Wraps item_simple_list, whose whole layout is a single TextView. The binding exposes only that
 * root and does no child lookups.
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

public final class ItemSimpleListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSimpleListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the returned root is always the TextView itself.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleListBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so the explicit check turns a null argument into an
    // exception naming rootView instead of silently storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only validation is this cast: any TextView passes, and any other view type throws
    // ClassCastException.
    return new ItemSimpleListBinding((TextView) rootView);
  }
}
