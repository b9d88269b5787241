/*
 * Binds the dialog_filter_common layout, whose root is itself a MaxHeightRecyclerView and which
 * exposes no child views. The inflate overloads create that root and pass it to bind, which only
 * checks for null and casts.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;

public final class DialogFilterCommonBinding implements ViewBinding {
  @NonNull
  private final MaxHeightRecyclerView rootView;

  private DialogFilterCommonBinding(@NonNull MaxHeightRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaxHeightRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCommonBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A root of another type
    // fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFilterCommonBinding((MaxHeightRecyclerView) rootView);
  }
}
