/*
 * Wraps the item_input_bit layout, a ConstraintLayout root holding a CheckBox, an XEditText from
 * the app's widget package and an ImageView. inflate builds the tree and hands it to bind. bind
 * looks up the three children by ID in order and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class ItemInputBitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ckBox;

  /**
   * Declared with the app's own XEditText type, so the view under the etSearch ID must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivQuest;

  private ItemInputBitBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ckBox,
      @NonNull XEditText etSearch, @NonNull ImageView ivQuest) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.etSearch = etSearch;
    this.ivQuest = ivQuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputBitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when the attach flag
    // is true.
    View root = inflater.inflate(R.layout.item_input_bit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputBitBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      missingName = "ckBox";
      // These IDs are spelled the same as their fields, while iv_quest below uses snake_case. Each
      // R.id constant must match an ID declared in the layout.
      id = R.id.ckBox;
      CheckBox ckBox = rootView.findViewById(id);
      if (ckBox == null) {
        break missingId;
      }

      missingName = "etSearch";
      id = R.id.etSearch;
      XEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      missingName = "ivQuest";
      id = R.id.iv_quest;
      ImageView ivQuest = rootView.findViewById(id);
      if (ivQuest == null) {
        break missingId;
      }

      return new ItemInputBitBinding((ConstraintLayout) rootView, ckBox, etSearch, ivQuest);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
