/*
 * Binds a layout that keeps no views of its own: inflate adds the layout's children directly into
 * the given parent, and that parent becomes the root returned by getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutMergeContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutMergeContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMergeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the two-argument inflate attaches into parent, which cannot happen
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_merge_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMergeContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMergeContainerBinding(rootView);
  }
}
