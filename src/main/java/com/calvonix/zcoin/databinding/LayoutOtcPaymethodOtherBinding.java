/*
 * Gives typed access to one ImageView and three TextViews of the layout_otc_paymethod_other
 * layout, whose root is a RelativeLayout. Either inflate overload inflates the layout and passes
 * its root to bind, or callers run bind on a view they already hold. bind looks up each id in
 * order and builds the binding only when all four are found, leaving every field non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcPaymethodOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances only come from bind once all four views have been found.
   */
  private LayoutOtcPaymethodOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCode, @NonNull TextView tvAccount, @NonNull TextView tvAccountName,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.tvAccount = tvAccount;
    this.tvAccountName = tvAccountName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcPaymethodOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcPaymethodOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_otc_paymethod_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcPaymethodOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.iv_code;
      name = "ivCode";
      // The lookup covers rootView and its descendants and casts the result to ImageView; a view
      // with this id of another class throws ClassCastException.
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_account;
      name = "tvAccount";
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      name = "tvAccountName";
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      name = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new LayoutOtcPaymethodOtherBinding((RelativeLayout) rootView, ivCode, tvAccount,
          tvAccountName, tvSave);
    }
    // name holds the last field tried: if iv_code and tv_account resolve but tv_account_name does
    // not, the message ends in "tvAccountName".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
