/*
 * Wraps the item_rank_more layout, whose root is a FrameLayout with no child the binding needs.
 * inflate builds the tree and calls bind, which checks only that the root is non-null and casts
 * it, so getRoot is the only access point.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemRankMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ItemRankMoreBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankMoreBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException whose message is rootView if null arrives despite the
    // annotation; the cast below throws ClassCastException for any root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRankMoreBinding((FrameLayout) rootView);
  }
}
