/*
 * Holds typed references to the views of the activity_tibi_confirm layout, whose root is a
 * FrameLayout. Either inflate overload inflates the layout and hands its root to bind. bind
 * resolves each required id in a fixed order and builds the holder through the private constructor
 * only if every view is present; otherwise it throws an exception naming the first missing view.
 * Callers reach the top of the tree through getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

/**
 * Every public field is final and set once in the constructor, so the references stay tied to the
 * one inflated tree they were found in; inflating again needs a new instance.
 */
public final class ActivityTibiConfirmBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept private and exposed only through getRoot as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMemo;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final LinearLayout llTagDataDialog;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressAmount;

  @NonNull
  public final TextView tvAddressMemo;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvAmontDao;

  @NonNull
  public final TextView tvChainDialog;

  @NonNull
  public final TextView tvFee;

  /**
   * Typed as the app's ProgressButton rather than TextView, so the view with id tv_go in this
   * layout must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvMarkDialog;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnvaliDialog;

  @NonNull
  public final View vMemo;

  /**
   * Private, so the only way to build a holder is through bind, which has already checked that
   * every argument was found and is non-null.
   */
  private ActivityTibiConfirmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMemo,
      @NonNull FrameLayout flTip, @NonNull LinearLayout llTagDataDialog,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressAmount,
      @NonNull TextView tvAddressMemo, @NonNull TextView tvAddressTag,
      @NonNull TextView tvAmontDao, @NonNull TextView tvChainDialog, @NonNull TextView tvFee,
      @NonNull ProgressButton tvGo, @NonNull TextView tvMarkDialog, @NonNull TextView tvTip,
      @NonNull TextView tvUnvaliDialog, @NonNull View vMemo) {
    this.rootView = rootView;
    this.flMemo = flMemo;
    this.flTip = flTip;
    this.llTagDataDialog = llTagDataDialog;
    this.tvAddress = tvAddress;
    this.tvAddressAmount = tvAddressAmount;
    this.tvAddressMemo = tvAddressMemo;
    this.tvAddressTag = tvAddressTag;
    this.tvAmontDao = tvAmontDao;
    this.tvChainDialog = tvChainDialog;
    this.tvFee = tvFee;
    this.tvGo = tvGo;
    this.tvMarkDialog = tvMarkDialog;
    this.tvTip = tvTip;
    this.tvUnvaliDialog = tvUnvaliDialog;
    this.vMemo = vMemo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTibiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTibiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent while still returning the inflated root itself. Inflating with attach set to
    // true would return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_tibi_confirm, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTibiConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingName;
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor, so a partial holder is never created.
    missingId: {
      missingName = "flMemo";
      id = R.id.fl_memo;
      FrameLayout flMemo = rootView.findViewById(id);
      if (flMemo == null) {
        break missingId;
      }

      missingName = "flTip";
      id = R.id.fl_tip;
      FrameLayout flTip = rootView.findViewById(id);
      if (flTip == null) {
        break missingId;
      }

      missingName = "llTagDataDialog";
      id = R.id.ll_tag_data_dialog;
      LinearLayout llTagDataDialog = rootView.findViewById(id);
      if (llTagDataDialog == null) {
        break missingId;
      }

      missingName = "tvAddress";
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      missingName = "tvAddressAmount";
      id = R.id.tv_address_amount;
      TextView tvAddressAmount = rootView.findViewById(id);
      if (tvAddressAmount == null) {
        break missingId;
      }

      missingName = "tvAddressMemo";
      id = R.id.tv_address_memo;
      TextView tvAddressMemo = rootView.findViewById(id);
      if (tvAddressMemo == null) {
        break missingId;
      }

      missingName = "tvAddressTag";
      id = R.id.tv_address_tag;
      TextView tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      missingName = "tvAmontDao";
      id = R.id.tv_amont_dao;
      TextView tvAmontDao = rootView.findViewById(id);
      if (tvAmontDao == null) {
        break missingId;
      }

      missingName = "tvChainDialog";
      id = R.id.tv_chain_dialog;
      TextView tvChainDialog = rootView.findViewById(id);
      if (tvChainDialog == null) {
        break missingId;
      }

      missingName = "tvFee";
      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      missingName = "tvGo";
      id = R.id.tv_go;
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      missingName = "tvMarkDialog";
      id = R.id.tv_mark_dialog;
      TextView tvMarkDialog = rootView.findViewById(id);
      if (tvMarkDialog == null) {
        break missingId;
      }

      missingName = "tvTip";
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      missingName = "tvUnvaliDialog";
      id = R.id.tv_unvali_dialog;
      TextView tvUnvaliDialog = rootView.findViewById(id);
      if (tvUnvaliDialog == null) {
        break missingId;
      }

      missingName = "vMemo";
      id = R.id.v_memo;
      View vMemo = rootView.findViewById(id);
      if (vMemo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException even when all child views were found.
      return new ActivityTibiConfirmBinding((FrameLayout) rootView, flMemo, flTip, llTagDataDialog,
          tvAddress, tvAddressAmount, tvAddressMemo, tvAddressTag, tvAmontDao, tvChainDialog, tvFee,
          tvGo, tvMarkDialog, tvTip, tvUnvaliDialog, vMemo);
    }
    // Reached only through a break, so missingName holds the first view in lookup order that was
    // absent. For example, if both tv_fee and tv_tip are missing, the message names tvFee.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
