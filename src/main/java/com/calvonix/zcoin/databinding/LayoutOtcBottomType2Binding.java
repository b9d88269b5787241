/*
 * Inflates the layout_otc_bottom_type2 resource, whose root is a LinearLayout, and binds its one
 * required text view. inflate passes the new tree to bind, which fails with an exception naming
 * tvRight if that view is absent.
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

public final class LayoutOtcBottomType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRight;

  private LayoutOtcBottomType2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcBottomType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcBottomType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned. Attaching happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_otc_bottom_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcBottomType2Binding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, so tv_right may sit at any depth
    // under the root.
    TextView tvRight = (TextView) rootView.findViewById(R.id.tv_right);
    if (tvRight == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvRight"));
    }

    // The root is cast to LinearLayout, so binding a tree with another kind of top view throws
    // ClassCastException.
    return new LayoutOtcBottomType2Binding((LinearLayout) rootView, tvRight);
  }
}
