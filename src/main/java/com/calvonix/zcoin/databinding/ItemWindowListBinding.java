/*
 * Wraps the item_window_list layout, whose whole content is one TextView root. inflate creates it
 * and passes it to bind, which rejects null and casts.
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

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemWindowListBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemWindowListBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemWindowListBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemWindowListBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the TextView rather than the parent.
    View root = inflater.inflate(R.layout.item_window_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowListBinding bind(@NonNull View rootView) {
    // Prevents a binding whose root is null, since a null reference would pass the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a TextView.
    return new ItemWindowListBinding((TextView) rootView);
  }
}
