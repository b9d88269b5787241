/*
 * Gives typed access to two text views inside the layout_c2c_dialog layout, whose root is a
 * YcCardView. The inflate overloads build the tree and pass it to bind, which resolves tv_hua and
 * then tv_setting before calling the private constructor.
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
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class LayoutC2cDialogBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final TextView tvHua;

  @NonNull
  public final TextView tvSetting;

  private LayoutC2cDialogBinding(@NonNull YcCardView rootView, @NonNull TextView tvHua,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.tvHua = tvHua;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutC2cDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutC2cDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_c2c_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutC2cDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "tvHua";
      TextView tvHua = rootView.findViewById(R.id.tv_hua);
      if (tvHua == null) {
        break missingId;
      }

      missingId = "tvSetting";
      TextView tvSetting = rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      // The root must be a YcCardView or a subclass of it; any other root type throws
      // ClassCastException here.
      return new LayoutC2cDialogBinding((YcCardView) rootView, tvHua, tvSetting);
    }
    // When both ids are absent, the message names tvHua, because the search stops at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
