/*
 * Wraps the item_top_list layout, whose root is a single TextView with no child lookups. inflate
 * builds that view and passes it to bind, which only null-checks and casts it.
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
 * Use the {@link com.calvonix.zcoin.databinding.ItemTopListBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemTopListBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemTopListBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemTopListBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.item_top_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopListBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView makes this cast throw ClassCastException.
    return new ItemTopListBinding((TextView) rootView);
  }
}
