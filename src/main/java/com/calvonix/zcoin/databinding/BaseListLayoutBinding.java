/*
 * Binds the base_list_layout layout, whose root is itself a RecyclerView, to a RecyclerView found
 * under the ID rl_list. inflate builds the view and bind checks the lookup before constructing the
 * binding.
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

public final class BaseListLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rlList;

  private BaseListLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListLayoutBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.rl_list;
      missingName = "rlList";
      // findViewById tests the view it is called on before its descendants, so if the root itself
      // carries rl_list, rlList and the root are the same object.
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RecyclerView, or ClassCastException is thrown.
      return new BaseListLayoutBinding((RecyclerView) rootView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
