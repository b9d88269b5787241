/*
 * Holds typed references to the RelativeLayout root of R.layout.item_input_lend, its two CheckBox
 * children and its one ImageView child. Callers either call inflate, which inflates the layout and
 * passes the root to bind, or call bind directly on a view inflated elsewhere. bind looks up every
 * child by id before building the holder, so an instance never holds a null view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemInputLendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final CheckBox ckLend;

  @NonNull
  public final ImageView ivQuest;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private ItemInputLendBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ckBox,
      @NonNull CheckBox ckLend, @NonNull ImageView ivQuest) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.ckLend = ckLend;
    this.ivQuest = ivQuest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputLendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputLendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so the parent only supplies
    // layout params and the view is added below. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_input_lend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputLendBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break reports the first view not found. For
    // example, a null ckLend gives "Missing required view with ID: ckLend".
    missingId: {
      id = R.id.ck_box;
      missingId = "ckBox";
      CheckBox ckBox = rootView.findViewById(id);
      if (ckBox == null) {
        break missingId;
      }

      id = R.id.ck_lend;
      missingId = "ckLend";
      CheckBox ckLend = rootView.findViewById(id);
      if (ckLend == null) {
        break missingId;
      }

      id = R.id.iv_quest;
      missingId = "ivQuest";
      ImageView ivQuest = rootView.findViewById(id);
      if (ivQuest == null) {
        break missingId;
      }

      return new ItemInputLendBinding((RelativeLayout) rootView, ckBox, ckLend, ivQuest);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
