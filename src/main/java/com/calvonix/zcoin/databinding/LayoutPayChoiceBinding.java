/*
 * Wraps the layout_pay_choice layout, whose root is a FrameLayout, and exposes its height-limited
 * list and two text views. Callers either use inflate, which creates the tree and then binds it,
 * or call bind on a tree they already have. Both paths end in bind, which checks the children in
 * declaration order and throws when one is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;

public final class LayoutPayChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rlFuckList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMethodTitle;

  private LayoutPayChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView rlFuckList, @NonNull TextView tvClose,
      @NonNull TextView tvMethodTitle) {
    this.rootView = rootView;
    this.rlFuckList = rlFuckList;
    this.tvClose = tvClose;
    this.tvMethodTitle = tvMethodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. A given parent still supplies layout params to the root, and
    // the attachToParent flag then decides whether addView runs below.
    View root = inflater.inflate(R.layout.layout_pay_choice, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayChoiceBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Failing to find any of rl_fuck_list, tv_close or tv_method_title exits this block. For
    // example, a layout lacking only tv_method_title fails with a message ending in tvMethodTitle,
    // even though the first two views were found.
    missingId: {
      id = R.id.rl_fuck_list;
      missingId = "rlFuckList";
      MaxHeightRecyclerView rlFuckList = rootView.findViewById(id);
      if (rlFuckList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      missingId = "tvMethodTitle";
      TextView tvMethodTitle = rootView.findViewById(id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      // The cast requires bind to receive the FrameLayout root of this layout, not one of its
      // children.
      return new LayoutPayChoiceBinding((FrameLayout) rootView, rlFuckList, tvClose,
          tvMethodTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
