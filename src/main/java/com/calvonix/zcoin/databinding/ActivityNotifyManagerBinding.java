/*
 * Collects the views of the activity_notify_manager layout into final fields: two CheckBoxes, four
 * ImageViews and two TextViews under a NestedScrollView root. The inflate methods create the tree
 * and then call bind, which can also be used on an existing tree. bind looks up each view by id in
 * field order. It either builds the binding through the private constructor or throws, naming the
 * first view that is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityNotifyManagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The binding holds only this reference; its checked state lives in the CheckBox itself, not in
   * the binding.
   */
  @NonNull
  public final CheckBox boxBitPhone;

  @NonNull
  public final CheckBox boxOtcPhone;

  @NonNull
  public final ImageView ivAppBit;

  @NonNull
  public final ImageView ivAppInner;

  @NonNull
  public final ImageView ivAppOtc;

  @NonNull
  public final ImageView ivAppPrice;

  @NonNull
  public final TextView tvBitPhoneTag;

  @NonNull
  public final TextView tvOtcPhoneTag;

  /**
   * Called only from bind, with all eight views already non-null, in the same order as the fields.
   */
  private ActivityNotifyManagerBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox boxBitPhone, @NonNull CheckBox boxOtcPhone, @NonNull ImageView ivAppBit,
      @NonNull ImageView ivAppInner, @NonNull ImageView ivAppOtc, @NonNull ImageView ivAppPrice,
      @NonNull TextView tvBitPhoneTag, @NonNull TextView tvOtcPhoneTag) {
    this.rootView = rootView;
    this.boxBitPhone = boxBitPhone;
    this.boxOtcPhone = boxOtcPhone;
    this.ivAppBit = ivAppBit;
    this.ivAppInner = ivAppInner;
    this.ivAppOtc = ivAppOtc;
    this.ivAppPrice = ivAppPrice;
    this.tvBitPhoneTag = tvBitPhoneTag;
    this.tvOtcPhoneTag = tvOtcPhoneTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches below, so the returned root is always the
    // layout's NestedScrollView even when a parent is given.
    View root = inflater.inflate(R.layout.activity_notify_manager, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    // Holds the name of the view being looked up, so after a break it names the one that was not
    // found.
    String missingName;
    missingId: {
      id = R.id.box_bit_phone;
      missingName = "boxBitPhone";
      // If box_bit_phone is missing, the block stops here and the message ends with boxBitPhone;
      // none of the seven later lookups run.
      CheckBox boxBitPhone = rootView.findViewById(id);
      if (boxBitPhone == null) {
        break missingId;
      }

      id = R.id.box_otc_phone;
      missingName = "boxOtcPhone";
      CheckBox boxOtcPhone = rootView.findViewById(id);
      if (boxOtcPhone == null) {
        break missingId;
      }

      id = R.id.iv_app_bit;
      missingName = "ivAppBit";
      ImageView ivAppBit = rootView.findViewById(id);
      if (ivAppBit == null) {
        break missingId;
      }

      id = R.id.iv_app_inner;
      missingName = "ivAppInner";
      ImageView ivAppInner = rootView.findViewById(id);
      if (ivAppInner == null) {
        break missingId;
      }

      id = R.id.iv_app_otc;
      missingName = "ivAppOtc";
      ImageView ivAppOtc = rootView.findViewById(id);
      if (ivAppOtc == null) {
        break missingId;
      }

      id = R.id.iv_app_price;
      missingName = "ivAppPrice";
      ImageView ivAppPrice = rootView.findViewById(id);
      if (ivAppPrice == null) {
        break missingId;
      }

      id = R.id.tv_bit_phone_tag;
      missingName = "tvBitPhoneTag";
      TextView tvBitPhoneTag = rootView.findViewById(id);
      if (tvBitPhoneTag == null) {
        break missingId;
      }

      id = R.id.tv_otc_phone_tag;
      missingName = "tvOtcPhoneTag";
      TextView tvOtcPhoneTag = rootView.findViewById(id);
      if (tvOtcPhoneTag == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a different root type throws
      // ClassCastException.
      return new ActivityNotifyManagerBinding((NestedScrollView) rootView, boxBitPhone, boxOtcPhone,
          ivAppBit, ivAppInner, ivAppOtc, ivAppPrice, tvBitPhoneTag, tvOtcPhoneTag);
    }
    // Only reached through a break, so missingName is always set when it is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
