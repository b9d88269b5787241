/*
 * Gives typed access to the three text views of the item_popup_update layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass its root to bind. bind looks
 * up tvName, tvPercent and tvPrice in that order and throws a NullPointerException naming the
 * first one it cannot find. The private constructor is reached only after all three lookups
 * succeed.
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

public final class ItemPopupUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  private ItemPopupUpdateBinding(@NonNull LinearLayout root, @NonNull TextView tvName,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice) {
    this.root = root;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards so that bind receives the layout root
    // and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupUpdateBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // A failed lookup breaks to the throw after this block with missingView already set. For
    // example, a layout lacking tv_percent reports tvPercent even if tv_price is also absent.
    missingId: {
      id = R.id.tv_name;
      missingView = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      missingView = "tvPercent";
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingView = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPopupUpdateBinding((LinearLayout) rootView, tvName, tvPercent, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
