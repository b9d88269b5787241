/*
 * Binds item_search: a FrameLayout root holding the ck_favor image and the tv_coin_name text. Both
 * inflate forms end in bind, which finds the two children by id and throws naming the first one
 * absent.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * ckFavor is held as an ImageView, so the view under ck_favor must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView ckFavor;

  @NonNull
  public final TextView tvCoinName;

  private ItemSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ckFavor,
      @NonNull TextView tvCoinName) {
    this.root = rootView;
    this.ckFavor = ckFavor;
    this.tvCoinName = tvCoinName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // ck_favor is checked before tv_coin_name, so when both are missing the exception names
    // ckFavor.
    missingId: {
      missingId = "ckFavor";
      ImageView ckFavor = rootView.findViewById(R.id.ck_favor);
      if (ckFavor == null) {
        break missingId;
      }

      missingId = "tvCoinName";
      TextView tvCoinName = rootView.findViewById(R.id.tv_coin_name);
      if (tvCoinName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, otherwise ClassCastException.
      return new ItemSearchBinding((FrameLayout) rootView, ckFavor, tvCoinName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
