/*
 * Binds the four child views of the item_line_choice layout, under a FrameLayout root, to typed
 * fields. The inflate overloads build the view tree and defer to bind, which resolves the children
 * in declaration order and constructs the binding only when none is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLineChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvMillsCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Kept as a plain View, so bind accepts any view type carrying the v_bottom id.
   */
  @NonNull
  public final View vBottom;

  private ItemLineChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvMillsCheck, @NonNull TextView tvName, @NonNull View vBottom) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvMillsCheck = tvMillsCheck;
    this.tvName = tvName;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_line_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_check;
      missingName = "ivCheck";
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_mills_check;
      missingName = "tvMillsCheck";
      TextView tvMillsCheck = rootView.findViewById(id);
      if (tvMillsCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      missingName = "vBottom";
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root type throws ClassCastException here.
      return new ItemLineChoiceBinding((FrameLayout) rootView, ivCheck, tvMillsCheck, tvName,
          vBottom);
    }
    // Example: a root holding iv_check and tv_mills_check but lacking tv_name throws with the
    // message ending in tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
