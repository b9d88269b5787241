/*
 * Gives typed access to the three child views of the layout_bubble_lib layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each child id and then
 * calls the private constructor. bind also works on a tree that was inflated elsewhere. The final
 * fields tie each instance to the one tree it was bound to.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.Fab;

public final class LayoutBubbleLibBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView fabSheet;

  @NonNull
  public final RecyclerView listFuck;

  @NonNull
  public final Fab tvFloat;

  private LayoutBubbleLibBinding(@NonNull FrameLayout rootView, @NonNull CardView fabSheet,
      @NonNull RecyclerView listFuck, @NonNull Fab tvFloat) {
    this.rootView = rootView;
    this.fabSheet = fabSheet;
    this.listFuck = listFuck;
    this.tvFloat = tvFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters
    // for the root, while attaching happens separately below. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_bubble_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleLibBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "fabSheet";
      CardView fabSheet = rootView.findViewById(R.id.fab_sheet);
      if (fabSheet == null) {
        break missingId;
      }

      missingId = "listFuck";
      RecyclerView listFuck = rootView.findViewById(R.id.list_fuck);
      if (listFuck == null) {
        break missingId;
      }

      missingId = "tvFloat";
      Fab tvFloat = rootView.findViewById(R.id.tv_float);
      if (tvFloat == null) {
        break missingId;
      }

      return new LayoutBubbleLibBinding((FrameLayout) rootView, fabSheet, listFuck, tvFloat);
    }
    // This line is reached only through a break, so missingId holds the name of the first lookup
    // that returned null. For example, it holds "listFuck" when fab_sheet is found but list_fuck
    // is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
