/*
 * Wraps item_sketon_mine, a FrameLayout root with four TextViews and one ImageView, each held in a
 * typed final field. Both inflate overloads create the tree and call bind. bind resolves the five
 * ids in field order and fails on the first one missing, naming that field. The binding is only
 * constructed once all five are found.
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

public final class ItemSketonMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAssetNameSketon;

  /**
   * Typed ImageView, so the layout view with id tv_flex_icon_sketon must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvFlexIconSketon;

  @NonNull
  public final TextView tvFlexNameSketon;

  @NonNull
  public final TextView tvPercentSketon;

  @NonNull
  public final TextView tvPercentTipSketon;

  private ItemSketonMineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAssetNameSketon, @NonNull ImageView tvFlexIconSketon,
      @NonNull TextView tvFlexNameSketon, @NonNull TextView tvPercentSketon,
      @NonNull TextView tvPercentTipSketon) {
    this.rootView = rootView;
    this.tvAssetNameSketon = tvAssetNameSketon;
    this.tvFlexIconSketon = tvFlexIconSketon;
    this.tvFlexNameSketon = tvFlexNameSketon;
    this.tvPercentSketon = tvPercentSketon;
    this.tvPercentTipSketon = tvPercentTipSketon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSketonMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSketonMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so the returned root
    // is the item, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sketon_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSketonMineBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    missingView: {
      id = R.id.tv_asset_name_sketon;
      missingId = "tvAssetNameSketon";
      TextView tvAssetNameSketon = rootView.findViewById(id);
      if (tvAssetNameSketon == null) {
        break missingView;
      }

      // findViewById's result is cast to ImageView when assigned. A view of another type under
      // this id throws ClassCastException on this line rather than breaking out to the
      // missing-view message.
      id = R.id.tv_flex_icon_sketon;
      missingId = "tvFlexIconSketon";
      ImageView tvFlexIconSketon = rootView.findViewById(id);
      if (tvFlexIconSketon == null) {
        break missingView;
      }

      id = R.id.tv_flex_name_sketon;
      missingId = "tvFlexNameSketon";
      TextView tvFlexNameSketon = rootView.findViewById(id);
      if (tvFlexNameSketon == null) {
        break missingView;
      }

      id = R.id.tv_percent_sketon;
      missingId = "tvPercentSketon";
      TextView tvPercentSketon = rootView.findViewById(id);
      if (tvPercentSketon == null) {
        break missingView;
      }

      // Last in the chain. If only this view is absent, the other four lookups have already run
      // and the message names tvPercentTipSketon.
      id = R.id.tv_percent_tip_sketon;
      missingId = "tvPercentTipSketon";
      TextView tvPercentTipSketon = rootView.findViewById(id);
      if (tvPercentTipSketon == null) {
        break missingView;
      }

      // The cast requires a FrameLayout root. The arguments must follow the constructor's
      // parameter order, because three of them share the TextView type.
      return new ItemSketonMineBinding((FrameLayout) rootView, tvAssetNameSketon, tvFlexIconSketon,
          tvFlexNameSketon, tvPercentSketon, tvPercentTipSketon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
