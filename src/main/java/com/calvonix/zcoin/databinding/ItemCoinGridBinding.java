/*
 * Wraps the item_coin_grid layout, whose root is a single AppCompatTextView with no children to
 * look up, so bind only checks the view for null and casts it. Both inflate overloads reach bind
 * with the inflated root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemCoinGridBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemCoinGridBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinGridBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; the cast below fails with a
    // ClassCastException for a root that is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCoinGridBinding((AppCompatTextView) rootView);
  }
}
