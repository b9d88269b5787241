/*
 * Gives typed access to the eight text views of the item_little_detail layout, all of them
 * TextView children of a ConstraintLayout root. Inflation goes through either inflate overload
 * into bind, and bind can also be called on a root inflated elsewhere. It looks each id up in a
 * fixed order and leaves at the first absence. It builds the binding only when all eight exist, so
 * no public field is null on a returned instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLittleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActual;

  @NonNull
  public final TextView tvActuralTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetTag;

  @NonNull
  public final TextView tvFeeDetal;

  @NonNull
  public final TextView tvFeeTagDetail;

  /**
   * Only bind calls this, passing views it has already found; the constructor just stores them.
   */
  private ItemLittleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvActual,
      @NonNull TextView tvActuralTag, @NonNull TextView tvAmount, @NonNull TextView tvAmountTag,
      @NonNull TextView tvAsset, @NonNull TextView tvAssetTag, @NonNull TextView tvFeeDetal,
      @NonNull TextView tvFeeTagDetail) {
    this.rootView = rootView;
    this.tvActual = tvActual;
    this.tvActuralTag = tvActuralTag;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvAsset = tvAsset;
    this.tvAssetTag = tvAssetTag;
    this.tvFeeDetal = tvFeeDetal;
    this.tvFeeTagDetail = tvFeeTagDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLittleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the root's own layout attributes are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attachment happens separately so
    // the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_little_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_actual;
      missingName = "tvActual";
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but of an unrelated class throws ClassCastException rather than reaching the null check.
      TextView tvActual = rootView.findViewById(id);
      if (tvActual == null) {
        break missingId;
      }

      id = R.id.tv_actural_tag;
      missingName = "tvActuralTag";
      TextView tvActuralTag = rootView.findViewById(id);
      if (tvActuralTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingName = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_tag;
      missingName = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(id);
      if (tvAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      missingName = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_tag;
      missingName = "tvAssetTag";
      TextView tvAssetTag = rootView.findViewById(id);
      if (tvAssetTag == null) {
        break missingId;
      }

      id = R.id.tv_fee_detal;
      missingName = "tvFeeDetal";
      TextView tvFeeDetal = rootView.findViewById(id);
      if (tvFeeDetal == null) {
        break missingId;
      }

      id = R.id.tv_fee_tag_detail;
      missingName = "tvFeeTagDetail";
      TextView tvFeeTagDetail = rootView.findViewById(id);
      if (tvFeeTagDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemLittleDetailBinding((ConstraintLayout) rootView, tvActual, tvActuralTag,
          tvAmount, tvAmountTag, tvAsset, tvAssetTag, tvFeeDetal, tvFeeTagDetail);
    }
    // Example: if only tv_fee_detal is absent, six lookups succeed, the seventh breaks out, and
    // the exception message ends in tvFeeDetal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
