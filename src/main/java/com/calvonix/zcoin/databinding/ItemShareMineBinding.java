/*
 * Wraps item_share_mine, a FrameLayout root with eleven child views: a FrameLayout, two
 * ImageViews, three LinearLayouts and five TextViews, each exposed as a typed final field. inflate
 * builds the tree and passes it to bind, which looks each child up in the order the fields are
 * declared. bind builds the binding through the private constructor only if every lookup succeeds.
 * A root missing any one of the eleven ids produces no binding at all.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemShareMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivFuck;

  @NonNull
  public final LinearLayout llBeni;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final TextView tvBeni;

  @NonNull
  public final TextView tvBottomTag;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Arguments are matched by position, and five of them are TextViews and three are LinearLayouts.
   * The argument order in bind's call is therefore the only thing tying each id to its field:
   * swapping two of the same type still compiles and silently mislabels the views.
   */
  private ItemShareMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFuck,
      @NonNull ImageView ivCode, @NonNull ImageView ivFuck, @NonNull LinearLayout llBeni,
      @NonNull LinearLayout llData, @NonNull LinearLayout llLock, @NonNull TextView tvBeni,
      @NonNull TextView tvBottomTag, @NonNull TextView tvLock, @NonNull TextView tvTopTag,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.flFuck = flFuck;
    this.ivCode = ivCode;
    this.ivFuck = ivFuck;
    this.llBeni = llBeni;
    this.llData = llData;
    this.llLock = llLock;
    this.tvBeni = tvBeni;
    this.tvBottomTag = tvBottomTag;
    this.tvLock = tvLock;
    this.tvTopTag = tvTopTag;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that inflate returns
    // the item root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMineBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    // For example, if ll_lock is absent, the first five lookups succeed and the sixth breaks out.
    // The message then reads "Missing required view with ID: llLock", and the four TextView
    // lookups after it never run.
    missingView: {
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

      id = R.id.iv_fuck;
      missingId = "ivFuck";
      ImageView ivFuck = rootView.findViewById(id);
      if (ivFuck == null) {
        break missingView;
      }

      // From here on each lookup runs only if every earlier one succeeded. The cost of a failure
      // therefore depends on its position in the chain.
      id = R.id.ll_beni;
      missingId = "llBeni";
      LinearLayout llBeni = rootView.findViewById(id);
      if (llBeni == null) {
        break missingView;
      }

      id = R.id.ll_data;
      missingId = "llData";
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingView;
      }

      id = R.id.ll_lock;
      missingId = "llLock";
      LinearLayout llLock = rootView.findViewById(id);
      if (llLock == null) {
        break missingView;
      }

      id = R.id.tv_beni;
      missingId = "tvBeni";
      TextView tvBeni = rootView.findViewById(id);
      if (tvBeni == null) {
        break missingView;
      }

      id = R.id.tv_bottom_tag;
      missingId = "tvBottomTag";
      TextView tvBottomTag = rootView.findViewById(id);
      if (tvBottomTag == null) {
        break missingView;
      }

      id = R.id.tv_lock;
      missingId = "tvLock";
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingView;
      }

      id = R.id.tv_top_tag;
      missingId = "tvTopTag";
      TextView tvTopTag = rootView.findViewById(id);
      if (tvTopTag == null) {
        break missingView;
      }

      id = R.id.tv_welcome;
      missingId = "tvWelcome";
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingView;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout. The argument order
      // has to match the constructor's parameter list exactly.
      return new ItemShareMineBinding((FrameLayout) rootView, flFuck, ivCode, ivFuck, llBeni,
          llData, llLock, tvBeni, tvBottomTag, tvLock, tvTopTag, tvWelcome);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
