/*
 * Holds typed references to the ImageView and TextView of the item_lauguange layout under a
 * RelativeLayout root. The inflate overloads inflate the layout and hand it to bind, which checks
 * for the views and wraps them.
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

public final class ItemLauguangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvData;

  private ItemLauguangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauguangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauguangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lauguange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauguangeBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view not found
    String missingId;
    // If iv_check is present but tv_data is not, missingId is left as tvData. The exception then
    // reports that field name rather than the resource id.
    missingId: {
      missingId = "ivCheck";
      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException. A view found with
      // the wrong type fails earlier, at its typed assignment.
      return new ItemLauguangeBinding((RelativeLayout) rootView, ivCheck, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
