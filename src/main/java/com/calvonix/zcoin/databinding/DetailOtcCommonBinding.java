/*
 * Wraps the detail_otc_common layout and exposes no child view fields. inflate adds the layout's
 * contents to a caller's parent and then binds that parent as the root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DetailOtcCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DetailOtcCommonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOtcCommonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetailOtcCommonBinding(rootView);
  }

  @NonNull
  public static DetailOtcCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent with no attach flag attaches the inflated views to parent, so getRoot
    // later returns parent rather than a new view.
    inflater.inflate(R.layout.detail_otc_common, parent);
    return bind(parent);
  }
}
