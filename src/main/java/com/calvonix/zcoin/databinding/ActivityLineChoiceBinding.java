/*
 * Wraps the activity_line_choice layout, whose top-level view is a RecyclerView, and exposes one
 * required RecyclerView found by id; bind throws if it is absent.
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

public final class ActivityLineChoiceBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView rlList;

  private ActivityLineChoiceBinding(@NonNull RecyclerView root, @NonNull RecyclerView rlList) {
    this.root = root;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLineChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_line_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineChoiceBinding bind(@NonNull View rootView) {
    // View.findViewById also checks the view it is called on, so if the root itself carries the
    // rl_list id, rlList and root are the same object.
    RecyclerView rlList = rootView.findViewById(R.id.rl_list);
    if (rlList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rlList"));
    }

    // The cast requires the passed view to be a RecyclerView, so bind must get the layout's
    // top-level view.
    return new ActivityLineChoiceBinding((RecyclerView) rootView, rlList);
  }
}
