/*
 * Wraps item_share, whose root is itself an AppCompatTextView, and exposes one field, tvItem,
 * found by the id tv_item. inflate builds the view and passes it to bind. bind has only one
 * lookup, so it throws directly instead of tracking which view is missing.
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

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvItem;

  private ItemShareBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // A TextView is not a ViewGroup, so findViewById can only match the root's own id. The lookup
    // succeeds only when the root carries tv_item, and then tvItem and rootView are the same
    // object.
    AppCompatTextView tvItem = rootView.findViewById(R.id.tv_item);
    if (tvItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItem"));
    }

    // The cast throws ClassCastException if a view other than an AppCompatTextView is passed in.
    return new ItemShareBinding((AppCompatTextView) rootView, tvItem);
  }
}
