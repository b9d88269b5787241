/*
 * Wraps item_share_asset, a FrameLayout root with a nested FrameLayout flWrap and an ImageView
 * ivFuck. Both inflate overloads create the tree, attach it to the parent only when asked, then
 * call bind. bind looks up flWrap before ivFuck, so when both are absent the exception names
 * flWrap.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemShareAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWrap;

  @NonNull
  public final ImageView ivFuck;

  private ItemShareAssetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWrap,
      @NonNull ImageView ivFuck) {
    this.rootView = rootView;
    this.flWrap = flWrap;
    this.ivFuck = ivFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; it is attached separately
    // below, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_share_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareAssetBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    missingView: {
      id = R.id.fl_wrap;
      missingId = "flWrap";
      FrameLayout flWrap = rootView.findViewById(id);
      if (flWrap == null) {
        break missingView;
      }

      // The same iv_fuck id appears in other layouts, but the lookup only searches below this
      // rootView, so it cannot pick up a view from another item.
      id = R.id.iv_fuck;
      missingId = "ivFuck";
      ImageView ivFuck = rootView.findViewById(id);
      if (ivFuck == null) {
        break missingView;
      }

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new ItemShareAssetBinding((FrameLayout) rootView, flWrap, ivFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
