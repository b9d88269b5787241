/*
 * Binds the layout_otcset_dialog layout, whose root is a YcCardView, to two TextView fields. Both
 * inflate paths end in bind, which needs tv_merchant and then tv_person before it casts the root.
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

public final class LayoutOtcsetDialogBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final TextView tvMerchant;

  @NonNull
  public final TextView tvPerson;

  /**
   * Both parameters are TextViews, so their order must match bind's call or the fields would be
   * silently swapped.
   */
  private LayoutOtcsetDialogBinding(@NonNull YcCardView rootView, @NonNull TextView tvMerchant,
      @NonNull TextView tvPerson) {
    this.rootView = rootView;
    this.tvMerchant = tvMerchant;
    this.tvPerson = tvPerson;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcsetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcsetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_otcset_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcsetDialogBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    missingId: {
      id = R.id.tv_merchant;
      missingField = "tvMerchant";
      TextView tvMerchant = rootView.findViewById(id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_person;
      missingField = "tvPerson";
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      // Cast only after both lookups; a root of any other type throws ClassCastException.
      return new LayoutOtcsetDialogBinding((YcCardView) rootView, tvMerchant, tvPerson);
    }
    // For example, a missing tv_person passes the first check and throws a message ending in
    // tvPerson.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
