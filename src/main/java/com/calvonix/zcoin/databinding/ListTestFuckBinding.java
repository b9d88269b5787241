/*
 * Wraps the list_test_fuck layout, whose root is a RecyclerView, and keeps typed references to
 * that root and to the RecyclerView under the rl_list id. Both inflate overloads end in bind,
 * which does the lookup and either builds the binding or throws.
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

public final class ListTestFuckBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rlList;

  private ListTestFuckBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTestFuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTestFuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so that adding the view depends on attachToParent alone.
    View root = inflater.inflate(R.layout.list_test_fuck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTestFuckBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.rl_list;
      missingName = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // The root is cast to RecyclerView, so bind needs a RecyclerView root or it throws
      // ClassCastException.
      return new ListTestFuckBinding((RecyclerView) rootView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
