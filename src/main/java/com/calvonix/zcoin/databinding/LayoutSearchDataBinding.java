/*
 * Wraps an inflated search layout so callers reach its input frame, CenterEditView, clear image,
 * llFuck container and cancel text through typed fields instead of repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing tree to
 * bind. Both paths end in bind, which resolves every child once and fails fast if any is absent.
 * After that the instance only holds fixed references and keeps no other state.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.CenterEditView;

public final class LayoutSearchDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final CenterEditView inputEtview;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llFuck;

  @NonNull
  public final TextView tvCancel;

  private LayoutSearchDataBinding(@NonNull LinearLayout root, @NonNull FrameLayout flInput,
      @NonNull CenterEditView inputEtview, @NonNull ImageView ivClear,
      @NonNull LinearLayout llFuck, @NonNull TextView tvCancel) {
    this.root = root;
    this.flInput = flInput;
    this.inputEtview = inputEtview;
    this.ivClear = ivClear;
    this.llFuck = llFuck;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters, and the root is
   * added by hand afterwards. A true attachToParent with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static LayoutSearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDataBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first one that returns null breaks out of this block, so
    // the exception names only that first absent view. For example, a tree without R.id.iv_clear
    // reports "ivClear" even if tv_cancel is also gone.
    missingId: {
      id = R.id.fl_input;
      FrameLayout flInput = rootView.findViewById(id);
      if (flInput == null) {
        missingId = "flInput";
        break missingId;
      }

      id = R.id.input_etview;
      CenterEditView inputEtview = rootView.findViewById(id);
      if (inputEtview == null) {
        missingId = "inputEtview";
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        missingId = "ivClear";
        break missingId;
      }

      id = R.id.ll_fuck;
      LinearLayout llFuck = rootView.findViewById(id);
      if (llFuck == null) {
        missingId = "llFuck";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all five lookups have succeeded.
      return new LayoutSearchDataBinding((LinearLayout) rootView, flInput, inputEtview, ivClear,
          llFuck, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
