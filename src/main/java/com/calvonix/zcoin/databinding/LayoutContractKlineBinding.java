/*
 * Binds the kline contract layout, a RelativeLayout root holding a FrameLayout, a nested
 * RelativeLayout and a plain View. The inflate overloads create the tree and pass its root to
 * bind, which looks up the three children in order. It builds the binding only if all are found
 * and otherwise throws, naming the missing field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutContractKlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final RelativeLayout llBase;

  @NonNull
  public final View vContract;

  /**
   * Private; only bind creates instances, after null-checking each view.
   */
  private LayoutContractKlineBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBase,
      @NonNull RelativeLayout llBase, @NonNull View vContract) {
    this.rootView = rootView;
    this.flBase = flBase;
    this.llBase = llBase;
    this.vContract = vContract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContractKlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContractKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contract_kline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContractKlineBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up
    String missingId;
    // Stops at the first failed lookup. For example, if fl_base resolves but ll_base is missing,
    // the exception names llBase and v_contract is skipped.
    missingId: {
      missingId = "flBase";
      FrameLayout flBase = rootView.findViewById(R.id.fl_base);
      if (flBase == null) {
        break missingId;
      }

      missingId = "llBase";
      RelativeLayout llBase = rootView.findViewById(R.id.ll_base);
      if (llBase == null) {
        break missingId;
      }

      missingId = "vContract";
      // Typed as View, so any view class carrying this id satisfies the lookup.
      View vContract = rootView.findViewById(R.id.v_contract);
      if (vContract == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout.
      return new LayoutContractKlineBinding((RelativeLayout) rootView, flBase, llBase, vContract);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
