/*
 * Wraps item_share_img, a FrameLayout root containing a FrameLayout flFuck and two ImageViews,
 * ivCode and ivFuck. inflate builds the tree and passes it to bind. bind resolves the three
 * children in order and throws on the first one missing, naming its field. The finished instance
 * keeps those references unchanged for as long as it lives.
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

public final class ItemShareImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivFuck;

  private ItemShareImgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFuck,
      @NonNull ImageView ivCode, @NonNull ImageView ivFuck) {
    this.rootView = rootView;
    this.flFuck = flFuck;
    this.ivCode = ivCode;
    this.ivFuck = ivFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the returned root is always the item
    // itself. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareImgBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    missingView: {
      // Checked first, so a root missing every child is reported as missing flFuck.
      id = R.id.fl_fuck;
      missingId = "flFuck";
      FrameLayout flFuck = rootView.findViewById(id);
      if (flFuck == null) {
        break missingView;
      }

      id = R.id.iv_code;
      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingView;
      }

      // iv_fuck is looked up only under this root, so a view with the same id in another layout is
      // never returned here.
      id = R.id.iv_fuck;
      missingId = "ivFuck";
      ImageView ivFuck = rootView.findViewById(id);
      if (ivFuck == null) {
        break missingView;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemShareImgBinding((FrameLayout) rootView, flFuck, ivCode, ivFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
