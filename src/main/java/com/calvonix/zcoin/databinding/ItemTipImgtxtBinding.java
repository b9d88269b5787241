/*
 * Binds the item_tip_imgtxt layout. bind looks up an ImageView, a nested LinearLayout and an
 * AppCompatTextView under the LinearLayout root and passes all four views to the private
 * constructor. Both inflate overloads funnel into bind, so every instance carries all three
 * children non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemTipImgtxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llFuckW;

  @NonNull
  public final AppCompatTextView tvTxt;

  private ItemTipImgtxtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
      @NonNull LinearLayout llFuckW, @NonNull AppCompatTextView tvTxt) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llFuckW = llFuckW;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipImgtxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipImgtxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params, and addView attaches
    // once. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tip_imgtxt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipImgtxtBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // The first null lookup stops the chain: with iv_top present but ll_fuck_w absent, missingId
    // is left as llFuckW and tv_txt is never searched.
    missingId: {
      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "llFuckW";
      LinearLayout llFuckW = rootView.findViewById(R.id.ll_fuck_w);
      if (llFuckW == null) {
        break missingId;
      }

      missingId = "tvTxt";
      // The target type is AppCompatTextView, so the layout's view must be that class or a
      // subclass. Otherwise the assignment from the generic findViewById throws
      // ClassCastException.
      AppCompatTextView tvTxt = rootView.findViewById(R.id.tv_txt);
      if (tvTxt == null) {
        break missingId;
      }

      return new ItemTipImgtxtBinding((LinearLayout) rootView, ivTop, llFuckW, tvTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
