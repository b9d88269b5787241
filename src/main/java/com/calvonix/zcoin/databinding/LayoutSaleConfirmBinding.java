/*
 * Wraps the sale-confirm layout, whose only bound view is its root CheckBox, so the binding
 * exposes nothing beyond getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * A view Binding object can inflate and hold the layout views, avoiding the need to use the findViewById() method.
 */
public final class LayoutSaleConfirmBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private LayoutSaleConfirmBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true; a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.layout_sale_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaleConfirmBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a non-null view that is not a
    // CheckBox fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSaleConfirmBinding((CheckBox) rootView);
  }
}
