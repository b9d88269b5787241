/*
 * Binds the item_address2 layout, a LinearLayout root with an address TextView and a mark
 * TextView. inflate creates the views and bind looks up tv_address and then tv_mark, failing with
 * a NullPointerException that names the first one missing. Holders of the result can then use both
 * fields without null checks.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAddress2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMark;

  private ItemAddress2Binding(@NonNull LinearLayout root, @NonNull TextView tvAddress,
      @NonNull TextView tvMark) {
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root can be added below, and only when requested.
    View root = inflater.inflate(R.layout.item_address2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddress2Binding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missing: {
      // If tv_address resolves but tv_mark does not, missingId is already tvMark when the block
      // exits.
      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missing;
      }

      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missing;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ItemAddress2Binding((LinearLayout) rootView, tvAddress, tvMark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
