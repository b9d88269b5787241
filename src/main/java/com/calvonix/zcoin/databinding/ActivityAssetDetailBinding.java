/*
 * Wraps an inflated activity_asset_detail layout. Fourteen TextViews and five plain Views are
 * looked up once by resource ID and held as final public fields beside the ConstraintLayout root.
 * Both inflate methods build the view tree and hand it to bind, which can also wrap a tree
 * inflated elsewhere. bind resolves the children in a fixed order and constructs the object only
 * once every one is found, so a caller never receives a partly filled binding. The first absent
 * view stops the lookups and raises a NullPointerException that names its field.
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

/**
 * Instances come only from bind, because the constructor is private, and getRoot returns the same
 * view that was passed to bind.
 */
public final class ActivityAssetDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTag;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvHashTag;

  @NonNull
  public final TextView tvSecondType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvType;

  /**
   * These five are typed as plain View, so any widget class placed under ids v_1 to v_5 satisfies
   * the lookup in bind.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  private ActivityAssetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag1,
      @NonNull TextView tvAddr, @NonNull TextView tvAddressTag, @NonNull TextView tvChange,
      @NonNull TextView tvFee, @NonNull TextView tvFeeTag, @NonNull TextView tvHash,
      @NonNull TextView tvHashTag, @NonNull TextView tvSecondType, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTag, @NonNull TextView tvTime, @NonNull TextView tvTimeTag,
      @NonNull TextView tvType, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4, @NonNull View v5) {
    // No checks are needed here, because bind has already rejected null for every argument before
    // calling this constructor.
    this.rootView = rootView;
    this.tag1 = tag1;
    this.tvAddr = tvAddr;
    this.tvAddressTag = tvAddressTag;
    this.tvChange = tvChange;
    this.tvFee = tvFee;
    this.tvFeeTag = tvFeeTag;
    this.tvHash = tvHash;
    this.tvHashTag = tvHashTag;
    this.tvSecondType = tvSecondType;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTime = tvTime;
    this.tvTimeTag = tvTimeTag;
    this.tvType = tvType;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent, no LayoutParams are generated for the root from
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than parent. A non-null parent still supplies LayoutParams, and the root is then
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_asset_detail, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView is called on null
    // and throws before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssetDetailBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the exception can name the missing view.
    String missingId;
    // In this labeled block, each break skips the return and lands on the throw, so the throw is
    // reached only when a lookup fails.
    missingId: {
      missingId = "tag1";
      // findViewById searches rootView itself and all its descendants.
      TextView tag1 = rootView.findViewById(R.id.tag_1);
      if (tag1 == null) {
        break missingId;
      }

      // Example: if tv_addr is absent, missingId already holds "tvAddr" when the break fires, and
      // the message ends with tvAddr. The later lookups, from tvAddressTag to v5, never run.
      missingId = "tvAddr";
      TextView tvAddr = rootView.findViewById(R.id.tv_addr);
      if (tvAddr == null) {
        break missingId;
      }

      missingId = "tvAddressTag";
      TextView tvAddressTag = rootView.findViewById(R.id.tv_address_tag);
      if (tvAddressTag == null) {
        break missingId;
      }

      missingId = "tvChange";
      TextView tvChange = rootView.findViewById(R.id.tv_change);
      if (tvChange == null) {
        break missingId;
      }

      missingId = "tvFee";
      TextView tvFee = rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingId;
      }

      missingId = "tvFeeTag";
      TextView tvFeeTag = rootView.findViewById(R.id.tv_fee_tag);
      if (tvFeeTag == null) {
        break missingId;
      }

      missingId = "tvHash";
      TextView tvHash = rootView.findViewById(R.id.tv_hash);
      if (tvHash == null) {
        break missingId;
      }

      missingId = "tvHashTag";
      TextView tvHashTag = rootView.findViewById(R.id.tv_hash_tag);
      if (tvHashTag == null) {
        break missingId;
      }

      missingId = "tvSecondType";
      TextView tvSecondType = rootView.findViewById(R.id.tv_second_type);
      if (tvSecondType == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvStatusTag";
      TextView tvStatusTag = rootView.findViewById(R.id.tv_status_tag);
      if (tvStatusTag == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTimeTag";
      TextView tvTimeTag = rootView.findViewById(R.id.tv_time_tag);
      if (tvTimeTag == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "v1";
      View v1 = rootView.findViewById(R.id.v_1);
      if (v1 == null) {
        break missingId;
      }

      missingId = "v2";
      View v2 = rootView.findViewById(R.id.v_2);
      if (v2 == null) {
        break missingId;
      }

      missingId = "v3";
      View v3 = rootView.findViewById(R.id.v_3);
      if (v3 == null) {
        break missingId;
      }

      missingId = "v4";
      View v4 = rootView.findViewById(R.id.v_4);
      if (v4 == null) {
        break missingId;
      }

      missingId = "v5";
      View v5 = rootView.findViewById(R.id.v_5);
      if (v5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityAssetDetailBinding((ConstraintLayout) rootView, tag1, tvAddr,
          tvAddressTag, tvChange, tvFee, tvFeeTag, tvHash, tvHashTag, tvSecondType, tvStatus,
          tvStatusTag, tvTime, tvTimeTag, tvType, v1, v2, v3, v4, v5);
    }
    // missingId is always assigned by this point, because every break follows an assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
