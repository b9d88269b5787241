/*
 * Binds the fabi_confirm layout to final fields. The layout has a ConstraintLayout root with
 * cancel and confirm text views, two message views, a nested ConstraintLayout and a FrameLayout.
 * inflate builds the view tree and passes it to bind, which finds each child by ID in order and
 * throws a NullPointerException naming the first absent one. Otherwise bind returns an object
 * whose fields stay fixed.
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

public final class FabiConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout rlWrap;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final FrameLayout vContainer;

  /**
   * Private, so instances exist only after bind has checked every view. Four parameters are
   * TextViews, so their order must match the call in bind or the wrong views land in cancelBtn,
   * confirmBtn, tvMsg and tvMsg2.
   */
  private FabiConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull ConstraintLayout rlWrap, @NonNull TextView tvMsg,
      @NonNull TextView tvMsg2, @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.rlWrap = rlWrap;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation; it gets the root through
    // addView, and only when attachToParent is true. With a null parent and true, that addView
    // call throws.
    View root = inflater.inflate(R.layout.fabi_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabiConfirmBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // The lookup order decides which name is reported when more than one view is absent. For
    // example, a layout missing both tv_msg and v_container reports tvMsg, and v_container is
    // never searched.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        missingView = "cancelBtn";
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        missingView = "confirmBtn";
        break missingId;
      }

      id = R.id.rl_wrap;
      ConstraintLayout rlWrap = rootView.findViewById(id);
      if (rlWrap == null) {
        missingView = "rlWrap";
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        missingView = "tvMsg";
        break missingId;
      }

      id = R.id.tv_msg2;
      TextView tvMsg2 = rootView.findViewById(id);
      if (tvMsg2 == null) {
        missingView = "tvMsg2";
        break missingId;
      }

      id = R.id.v_container;
      FrameLayout vContainer = rootView.findViewById(id);
      if (vContainer == null) {
        missingView = "vContainer";
        break missingId;
      }

      // Reached only when all six lookups return non-null views. The cast to ConstraintLayout
      // throws ClassCastException if the root has a different type.
      return new FabiConfirmBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn, rlWrap,
          tvMsg, tvMsg2, vContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
