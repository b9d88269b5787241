/*
 * Holds typed references to the views of the item_depth layout so callers reach them without
 * repeated lookups. Both inflate overloads build the tree from R.layout.item_depth and pass its
 * root to bind. bind finds each required child by ID and stores the root and children in final
 * fields, or throws naming the first one absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RecColorView;

public final class ItemDepthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecColorView recView;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  private ItemDepthBinding(@NonNull RelativeLayout rootView, @NonNull RecColorView recView,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.recView = recView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; false stops the inflater attaching the
    // root, so the check below decides whether it is added.
    View root = inflater.inflate(R.layout.item_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // A break out of this labeled block skips the return and reaches the throw, so the first
    // missing view wins: with tv_left and tv_right both absent, the message names tvLeft.
    missingId: {
      id = R.id.rec_view;
      missingId = "recView";
      RecColorView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingId = "tvLeft";
      AppCompatTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingId = "tvRight";
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new ItemDepthBinding((RelativeLayout) rootView, recView, tvLeft, tvRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
