/*
 * Gives typed access to the name, price, icon and corner image views of the item_rec_favor layout,
 * whose root is a FrameLayout. inflate creates the tree and passes its root to bind. bind looks up
 * the four children in a fixed order and throws a NullPointerException naming the first absent
 * one. Only then does it build the binding, so every field of an instance is filled.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemRecFavorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView bitName;

  @NonNull
  public final TextView bitPrice;

  /**
   * Declared as the app's own RoundImageView, so the layout must place that class under iv_bit for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final RoundImageView ivBit;

  @NonNull
  public final ImageView ivRightTop;

  private ItemRecFavorBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView bitName,
      @NonNull TextView bitPrice, @NonNull RoundImageView ivBit, @NonNull ImageView ivRightTop) {
    this.root = root;
    this.bitName = bitName;
    this.bitPrice = bitPrice;
    this.ivBit = ivBit;
    this.ivRightTop = ivRightTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rec_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecFavorBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // The lookups run bitName, bitPrice, ivBit, ivRightTop. missingView is set before each, so the
    // first null breaks to the throw with that name. For example, a layout missing both iv_bit and
    // iv_right_top reports ivBit.
    missingId: {
      id = R.id.bit_name;
      missingView = "bitName";
      AppCompatTextView bitName = rootView.findViewById(id);
      if (bitName == null) {
        break missingId;
      }

      id = R.id.bit_price;
      missingView = "bitPrice";
      TextView bitPrice = rootView.findViewById(id);
      if (bitPrice == null) {
        break missingId;
      }

      id = R.id.iv_bit;
      missingView = "ivBit";
      // The generic findViewById casts on assignment, so a view of a type other than
      // RoundImageView under iv_bit throws ClassCastException rather than the NullPointerException
      // below.
      RoundImageView ivBit = rootView.findViewById(id);
      if (ivBit == null) {
        break missingId;
      }

      id = R.id.iv_right_top;
      missingView = "ivRightTop";
      ImageView ivRightTop = rootView.findViewById(id);
      if (ivRightTop == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires a FrameLayout root.
      return new ItemRecFavorBinding((FrameLayout) rootView, bitName, bitPrice, ivBit, ivRightTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
