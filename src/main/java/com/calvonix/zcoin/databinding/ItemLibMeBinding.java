/*
 * Keeps typed references to the child views of the item_lib_me layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up the seven children by id in a
 * fixed order. Only if every lookup succeeds does bind reach the private constructor, so each
 * public field is non-null. Otherwise bind throws with the missing field's name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemLibMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final AppCompatTextView tvBtnIn;

  @NonNull
  public final AppCompatTextView tvBtnOut;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTotalFuck;

  /**
   * Private, so instances come only from bind after it has checked each view for null.
   */
  private ItemLibMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull RoundImageView ivIcon, @NonNull TextView tvAsset,
      @NonNull AppCompatTextView tvBtnIn, @NonNull AppCompatTextView tvBtnOut,
      @NonNull TextView tvPercent, @NonNull TextView tvTotalFuck) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivIcon = ivIcon;
    this.tvAsset = tvAsset;
    this.tvBtnIn = tvBtnIn;
    this.tvBtnOut = tvBtnOut;
    this.tvPercent = tvPercent;
    this.tvTotalFuck = tvTotalFuck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibMeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout parameters from a container; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would return the parent
    // instead of the new root; the parent still supplies layout parameters. When attachToParent is
    // true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.item_lib_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibMeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_finish;
      missingName = "ivFinish";
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingName = "ivIcon";
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      missingName = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_btn_in;
      missingName = "tvBtnIn";
      AppCompatTextView tvBtnIn = rootView.findViewById(id);
      if (tvBtnIn == null) {
        break missingId;
      }

      id = R.id.tv_btn_out;
      missingName = "tvBtnOut";
      AppCompatTextView tvBtnOut = rootView.findViewById(id);
      if (tvBtnOut == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      missingName = "tvPercent";
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_total_fuck;
      missingName = "tvTotalFuck";
      TextView tvTotalFuck = rootView.findViewById(id);
      if (tvTotalFuck == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException
      // follows the successful lookups.
      return new ItemLibMeBinding((ConstraintLayout) rootView, ivFinish, ivIcon, tvAsset, tvBtnIn,
          tvBtnOut, tvPercent, tvTotalFuck);
    }
    // Example: with tv_asset absent, ivFinish and ivIcon are found and the third lookup breaks
    // out. The message then ends in tvAsset, which is the field name rather than the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
