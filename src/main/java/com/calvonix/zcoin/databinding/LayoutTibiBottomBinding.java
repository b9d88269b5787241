/*
 * Wraps the view tree of R.layout.layout_tibi_bottom, whose root is a LinearLayout holding a
 * LinearLayout, a ProgressButton and two TextViews. Both inflate overloads pass the inflated root
 * to bind, and bind can also be given a root inflated elsewhere. bind looks the children up by id
 * in field order and either builds the binding or throws a NullPointerException naming the first
 * field whose view is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutTibiBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvIdentityTip;

  @NonNull
  public final TextView tvUnpicTip;

  private LayoutTibiBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull ProgressButton tvGo, @NonNull TextView tvIdentityTip, @NonNull TextView tvUnpicTip) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvGo = tvGo;
    this.tvIdentityTip = tvIdentityTip;
    this.tvUnpicTip = tvUnpicTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTibiBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTibiBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the inflater returns the
    // inflated root rather than the parent. A non-null parent still supplies layout params. The
    // addView below does the attaching, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_tibi_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTibiBottomBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported.
    int id;
    String missingId;
    // Each break skips the return and lands on the throw, with missingId still holding the field
    // name set just before the failed lookup.
    missingId: {
      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_identity_tip;
      missingId = "tvIdentityTip";
      TextView tvIdentityTip = rootView.findViewById(id);
      if (tvIdentityTip == null) {
        break missingId;
      }

      id = R.id.tv_unpic_tip;
      missingId = "tvUnpicTip";
      TextView tvUnpicTip = rootView.findViewById(id);
      if (tvUnpicTip == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new LayoutTibiBottomBinding((LinearLayout) rootView, llBottom, tvGo, tvIdentityTip,
          tvUnpicTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
