/*
 * Binds layout_fuck_list to typed fields: a YcCardView root, a YcCardView found by id and a
 * MaxHeightRecyclerView. inflate inflates the layout and hands the root to bind, and bind checks
 * both children in order, throwing for the first one it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class LayoutFuckListBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  /**
   * Looked up by id from the root, separate from the root field; findViewById also checks the root
   * itself, so this is the root object whenever the root carries the card_view id.
   */
  @NonNull
  public final YcCardView cardView;

  @NonNull
  public final MaxHeightRecyclerView rlList;

  private LayoutFuckListBinding(@NonNull YcCardView rootView, @NonNull YcCardView cardView,
      @NonNull MaxHeightRecyclerView rlList) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the branch below attaches it once, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_fuck_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuckListBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // If card_view is absent the block breaks before rl_list is searched, so the message names
    // "cardView" even when both are missing.
    missingId: {
      missingId = "cardView";
      YcCardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      missingId = "rlList";
      MaxHeightRecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      // The root cast requires a YcCardView root; another type throws ClassCastException.
      return new LayoutFuckListBinding((YcCardView) rootView, cardView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
