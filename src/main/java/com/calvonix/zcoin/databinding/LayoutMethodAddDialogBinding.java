/*
 * Holds typed references to a dialog layout with a LinearLayout root, including three
 * RadioButtons, a RadioGroup, three count labels, a cancel TextView and a ProgressButton under
 * tvConfirm. inflate builds the view tree and hands it to bind, which resolves twelve ids in a
 * fixed order and constructs the binding only when each one is found. The first ten ids resolve
 * through the imported library R, while the layout and the last two ids come from the app's own R.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutMethodAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ckBank;

  @NonNull
  public final RadioButton ckWx;

  @NonNull
  public final RadioButton ckZhi;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RadioGroup rbFuck;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as ProgressButton, so the view under tv_confirm must be that class; the generic
   * findViewById result is cast on assignment and would throw a ClassCastException otherwise.
   */
  @NonNull
  public final ProgressButton tvConfirm;

  @NonNull
  public final TextView tvCountBank;

  @NonNull
  public final TextView tvCountWx;

  @NonNull
  public final TextView tvCountZhi;

  @NonNull
  public final View vBank;

  @NonNull
  public final View vZhi;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private LayoutMethodAddDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ckBank,
      @NonNull RadioButton ckWx, @NonNull RadioButton ckZhi, @NonNull FrameLayout flTop,
      @NonNull RadioGroup rbFuck, @NonNull TextView tvCancel, @NonNull ProgressButton tvConfirm,
      @NonNull TextView tvCountBank, @NonNull TextView tvCountWx, @NonNull TextView tvCountZhi,
      @NonNull View vBank, @NonNull View vZhi) {
    this.rootView = rootView;
    this.ckBank = ckBank;
    this.ckWx = ckWx;
    this.ckZhi = ckZhi;
    this.flTop = flTop;
    this.rbFuck = rbFuck;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCountBank = tvCountBank;
    this.tvCountWx = tvCountWx;
    this.tvCountZhi = tvCountZhi;
    this.vBank = vBank;
    this.vZhi = vZhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMethodAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; parent is
   * passed to the inflater only to obtain layout params.
   */
  @NonNull
  public static LayoutMethodAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R, while the imported R used by most lookups belongs to
    // com.mivanix.work.baselib. A lookup succeeds only if that class's int matches the id in the
    // inflated layout.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_method_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids relative to rootView in order from ckBank to vZhi; rootView must be a
   * LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static LayoutMethodAddDialogBinding bind(@NonNull View rootView) {
    // Reports the field name of the first view that is missing.
    int id;
    String name;
    // Because name is set before each lookup, the first missing id ends the block. For example, if
    // only v_zhi is absent, eleven lookups succeed and the message ends with vZhi.
    missingId: {
      id = R.id.ck_bank;
      name = "ckBank";
      RadioButton ckBank = rootView.findViewById(id);
      if (ckBank == null) {
        break missingId;
      }

      id = R.id.ck_wx;
      name = "ckWx";
      RadioButton ckWx = rootView.findViewById(id);
      if (ckWx == null) {
        break missingId;
      }

      id = R.id.ck_zhi;
      name = "ckZhi";
      RadioButton ckZhi = rootView.findViewById(id);
      if (ckZhi == null) {
        break missingId;
      }

      id = R.id.fl_top;
      name = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.rb_fuck;
      name = "rbFuck";
      RadioGroup rbFuck = rootView.findViewById(id);
      if (rbFuck == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      name = "tvConfirm";
      ProgressButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count_bank;
      name = "tvCountBank";
      TextView tvCountBank = rootView.findViewById(id);
      if (tvCountBank == null) {
        break missingId;
      }

      id = R.id.tv_count_wx;
      name = "tvCountWx";
      TextView tvCountWx = rootView.findViewById(id);
      if (tvCountWx == null) {
        break missingId;
      }

      id = R.id.tv_count_zhi;
      name = "tvCountZhi";
      TextView tvCountZhi = rootView.findViewById(id);
      if (tvCountZhi == null) {
        break missingId;
      }

      // These two lookups use ids from the app's R, unlike the ten before them, which use the
      // imported library R.
      id = com.calvonix.zcoin.R.id.v_bank;
      name = "vBank";
      View vBank = rootView.findViewById(id);
      if (vBank == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.v_zhi;
      name = "vZhi";
      View vZhi = rootView.findViewById(id);
      if (vZhi == null) {
        break missingId;
      }

      // Built only after all twelve views are found; the root is then cast to LinearLayout, the
      // type getRoot returns.
      return new LayoutMethodAddDialogBinding((LinearLayout) rootView, ckBank, ckWx, ckZhi, flTop,
          rbFuck, tvCancel, tvConfirm, tvCountBank, tvCountWx, tvCountZhi, vBank, vZhi);
    }
    // Reached only by a break, with name set to the first view that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
