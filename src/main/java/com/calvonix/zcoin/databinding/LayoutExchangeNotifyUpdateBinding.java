/*
 * Wraps a layout rooted in a ParentFloatView and holds references to an ImageView and a
 * RecyclerView inside it. inflate produces the tree, and bind finds ivChange, then listUpdate. It
 * throws NullPointerException naming the first absent one; otherwise it casts the root to
 * ParentFloatView.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ParentFloatView;

public final class LayoutExchangeNotifyUpdateBinding implements ViewBinding {
  @NonNull
  private final ParentFloatView root;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final RecyclerView listUpdate;

  private LayoutExchangeNotifyUpdateBinding(@NonNull ParentFloatView root,
      @NonNull ImageView ivChange, @NonNull RecyclerView listUpdate) {
    this.root = root;
    this.ivChange = ivChange;
    this.listUpdate = listUpdate;
  }

  /**
   * Returns the root as ParentFloatView, so its own methods are reachable without a cast.
   */
  @Override
  @NonNull
  public ParentFloatView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutExchangeNotifyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExchangeNotifyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attachment follows via addView,
    // which throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exchange_notify_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeNotifyUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    missingId: {
      id = R.id.iv_change;
      missingView = "ivChange";
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.list_update;
      missingView = "listUpdate";
      RecyclerView listUpdate = rootView.findViewById(id);
      if (listUpdate == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of another type throws ClassCastException.
      return new LayoutExchangeNotifyUpdateBinding((ParentFloatView) rootView, ivChange,
          listUpdate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
