/*
 * Wraps the item_record_activity layout, whose root is a LinearLayout, and exposes only that root.
 * Both inflate overloads build the view tree and pass it to bind, which null-checks and casts it.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ItemRecordActivityBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are sized for it; the
    // real attach happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
      // The cast throws ClassCastException if the view is not a LinearLayout.
      return new ItemRecordActivityBinding((LinearLayout) rootView);
  }
}
