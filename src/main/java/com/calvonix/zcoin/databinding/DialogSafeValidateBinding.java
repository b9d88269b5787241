/*
 * Binds the dialog_safe_validate layout: a FrameLayout root holding an XEditText, two
 * FrameLayouts, a ConstraintLayout, three TextViews and a divider View. inflate builds the tree
 * and passes its root to bind. bind checks the eight ids in order and either constructs the
 * binding or throws, naming the first field it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class DialogSafeValidateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as XEditText. Because findViewById's generic result is cast on assignment in bind, a
   * layout that declares another class under et_input throws ClassCastException there rather than
   * reporting a missing view.
   */
  @NonNull
  public final XEditText etInput;

  @NonNull
  public final FrameLayout flFuckSafe;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ConstraintLayout llFuckSafe;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final View vDivider;

  /**
   * Private; only bind calls it, after confirming each view is non-null.
   */
  private DialogSafeValidateBinding(@NonNull FrameLayout rootView, @NonNull XEditText etInput,
      @NonNull FrameLayout flFuckSafe, @NonNull FrameLayout flTop,
      @NonNull ConstraintLayout llFuckSafe, @NonNull TextView tvCancel, @NonNull TextView tvGo,
      @NonNull TextView tvTag1, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flFuckSafe = flFuckSafe;
    this.flTop = flTop;
    this.llFuckSafe = llFuckSafe;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvTag1 = tvTag1;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller supplies layout params when placing
   * the root.
   */
  @NonNull
  public static DialogSafeValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it directly.
   */
  @NonNull
  public static DialogSafeValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind later casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_safe_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups in field order; the first null one ends the search.
   */
  @NonNull
  public static DialogSafeValidateBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a break reports the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_input;
      missingId = "etInput";
      XEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_fuck_safe;
      missingId = "flFuckSafe";
      FrameLayout flFuckSafe = rootView.findViewById(id);
      if (flFuckSafe == null) {
        break missingId;
      }

      id = R.id.fl_top;
      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ll_fuck_safe;
      missingId = "llFuckSafe";
      ConstraintLayout llFuckSafe = rootView.findViewById(id);
      if (llFuckSafe == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogSafeValidateBinding((FrameLayout) rootView, etInput, flFuckSafe, flTop,
          llFuckSafe, tvCancel, tvGo, tvTag1, vDivider);
    }
    // The message names the Java field, for example etInput rather than et_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
