/*
 * Binds the acitivity_identityweb layout, whose only required child reference is llWrap. inflate
 * inflates the layout unattached and optionally adds it to the parent. bind checks llWrap before
 * building the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class AcitivityIdentitywebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWrap;

  private AcitivityIdentitywebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWrap) {
    this.rootView = rootView;
    this.llWrap = llWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityIdentitywebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityIdentitywebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.acitivity_identityweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityIdentitywebBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed, and the missing name is passed to
    // the exception directly.
    LinearLayout llWrap = rootView.findViewById(R.id.llWrap);
    if (llWrap == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llWrap"));
    }
    // rootView must be a LinearLayout for this cast to succeed.
    return new AcitivityIdentitywebBinding((LinearLayout) rootView, llWrap);
  }
}
