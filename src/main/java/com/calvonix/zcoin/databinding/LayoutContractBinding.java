/*
 * Binds the contract layout's two frames, a DanceView and two text views under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which resolves each
 * child by id in declaration order. A binding is built only when all five are present, and a
 * missing one produces an exception naming the field.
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
import com.calvonix.zcoin.widget.DanceView;

public final class LayoutContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDeal;

  @NonNull
  public final FrameLayout flTransfer;

  @NonNull
  public final DanceView tvAsset;

  @NonNull
  public final TextView tvTagTop;

  @NonNull
  public final TextView tvZhehe;

  /**
   * Private; bind is the only caller, so each argument has been null-checked.
   */
  private LayoutContractBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDeal,
      @NonNull FrameLayout flTransfer, @NonNull DanceView tvAsset, @NonNull TextView tvTagTop,
      @NonNull TextView tvZhehe) {
    this.rootView = rootView;
    this.flDeal = flDeal;
    this.flTransfer = flTransfer;
    this.tvAsset = tvAsset;
    this.tvTagTop = tvTagTop;
    this.tvZhehe = tvZhehe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachment happens only through addView
    // below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContractBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up
    String missingId;
    // A break exits straight to the throw with missingId set to the current field. For example, if
    // fl_deal and fl_transfer are found but tv_asset is missing, the message ends in tvAsset.
    missingId: {
      missingId = "flDeal";
      FrameLayout flDeal = rootView.findViewById(R.id.fl_deal);
      if (flDeal == null) {
        break missingId;
      }

      missingId = "flTransfer";
      FrameLayout flTransfer = rootView.findViewById(R.id.fl_transfer);
      if (flTransfer == null) {
        break missingId;
      }

      missingId = "tvAsset";
      // The declared type is DanceView, so the view found under this id must be of that type.
      DanceView tvAsset = rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvTagTop";
      TextView tvTagTop = rootView.findViewById(R.id.tv_tag_top);
      if (tvTagTop == null) {
        break missingId;
      }

      missingId = "tvZhehe";
      TextView tvZhehe = rootView.findViewById(R.id.tv_zhehe);
      if (tvZhehe == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LayoutContractBinding((ConstraintLayout) rootView, flDeal, flTransfer, tvAsset,
          tvTagTop, tvZhehe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
