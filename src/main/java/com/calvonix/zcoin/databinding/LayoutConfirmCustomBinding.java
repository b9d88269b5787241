/*
 * Holds direct references to the confirm layout's views: two button texts, a content frame, a
 * wrapper and two text views. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up every child by id and constructs the binding only when all six are found;
 * otherwise it throws, naming the first field it could not find. After that, callers read the
 * public fields and getRoot without doing any lookups of their own.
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

import com.mivanix.work.baselib.R;

public final class LayoutConfirmCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout rlWrap;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private LayoutConfirmCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull FrameLayout flContent,
      @NonNull ConstraintLayout rlWrap, @NonNull TextView tvContent, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.flContent = flContent;
    this.rlWrap = rlWrap;
    this.tvContent = tvContent;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // is done separately below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_confirm_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmCustomBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the failing field.
    // For example, if cancel_btn is found but confirm_btn is not, the block exits and the message
    // ends in confirmBtn.
    missingId: {
      missingId = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(com.calvonix.zcoin.R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      missingId = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(com.calvonix.zcoin.R.id.confirm_btn);
      if (confirmBtn == null) {
        break missingId;
      }

      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(com.calvonix.zcoin.R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "rlWrap";
      ConstraintLayout rlWrap = rootView.findViewById(com.calvonix.zcoin.R.id.rl_wrap);
      if (rlWrap == null) {
        break missingId;
      }

      missingId = "tvContent";
      // Unlike every other lookup in this method, this id comes from the imported baselib R class
      // rather than the app's own R.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(com.calvonix.zcoin.R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutConfirmCustomBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          flContent, rlWrap, tvContent, tvMsg);
    }
    // Reached only through a break, so missingId is always set when the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
