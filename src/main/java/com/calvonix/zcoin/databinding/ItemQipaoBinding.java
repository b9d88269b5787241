/*
 * Binds the item_qipao layout, whose root is a TextView, and requires one view with id tv_fuck.
 * inflate builds the tree and calls bind. bind either returns a binding holding both views or
 * throws a NullPointerException naming tvFuck.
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

public final class ItemQipaoBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tvFuck;

  private ItemQipaoBinding(@NonNull TextView root, @NonNull TextView tvFuck) {
    this.root = root;
    this.tvFuck = tvFuck;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemQipaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQipaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached first so that bind receives it rather than the parent;
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qipao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQipaoBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    missingId: {
      id = R.id.tv_fuck;
      missingView = "tvFuck";
      TextView tvFuck = rootView.findViewById(id);
      if (tvFuck == null) {
        break missingId;
      }

      // The cast assumes the layout root is a TextView and throws ClassCastException otherwise.
      return new ItemQipaoBinding((TextView) rootView, tvFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
