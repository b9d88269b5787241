/*
 * Binds the list_base_norefresh layout: a FrameLayout root with a FrameLayout found under
 * fl_base_fuckyou and a RecyclerView under rl_list. inflate builds the tree and delegates to bind.
 * bind resolves the two ids in order and either returns the binding or throws, naming the first
 * one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ListBaseNorefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBaseFuckyou;

  @NonNull
  public final RecyclerView rlList;

  private ListBaseNorefreshBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBaseFuckyou, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.flBaseFuckyou = flBaseFuckyou;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBaseNorefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBaseNorefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_base_norefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBaseNorefreshBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // If both ids are absent, the error names flBaseFuckyou, since it is looked up first.
      id = R.id.fl_base_fuckyou;
      FrameLayout flBaseFuckyou = rootView.findViewById(id);
      if (flBaseFuckyou == null) {
        missingName = "flBaseFuckyou";
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        missingName = "rlList";
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListBaseNorefreshBinding((FrameLayout) rootView, flBaseFuckyou, rlList);
    }
    // This is reached only after a break, so missingName always holds the name of the view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
