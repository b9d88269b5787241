/*
 * Binds layout_nofresh, whose root is itself a RecyclerView, together with a RecyclerView found by
 * the id rl_list. The inflate methods inflate the layout and pass the tree to bind, which throws
 * if rl_list is not found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutNofreshBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rlList;

  private LayoutNofreshBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNofreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNofreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_nofresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNofreshBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.rl_list;
      missingId = "rlList";
      // findViewById checks the root's own id first, so if the root carries rl_list, rlList is the
      // same object as rootView.
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RecyclerView.
      return new LayoutNofreshBinding((RecyclerView) rootView, rlList);
    }
    // The only break comes from the rl_list lookup, so the message always ends in rlList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
