/*
 * Binds the four text views of the item_little_record layout, under a ConstraintLayout root, to
 * public final fields. The inflate overloads and bind share one path: inflation produces the root,
 * and bind resolves each child id in a fixed sequence. bind returns a binding only when none is
 * absent and throws otherwise.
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

public final class ItemLittleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExchangeNum;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives views bind has already checked, so no null test is repeated here.
   */
  private ItemLittleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExchangeNum, @NonNull TextView tvFee, @NonNull TextView tvFeeTag,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvExchangeNum = tvExchangeNum;
    this.tvFee = tvFee;
    this.tvFeeTag = tvFeeTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLittleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root itself; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_little_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_exchange_num;
      missingName = "tvExchangeNum";
      TextView tvExchangeNum = rootView.findViewById(id);
      if (tvExchangeNum == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      missingName = "tvFee";
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_tag;
      missingName = "tvFeeTag";
      TextView tvFeeTag = rootView.findViewById(id);
      if (tvFeeTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's root is not a ConstraintLayout.
      return new ItemLittleRecordBinding((ConstraintLayout) rootView, tvExchangeNum, tvFee,
          tvFeeTag, tvTime);
    }
    // Example: a root holding tv_exchange_num, tv_fee and tv_fee_tag but not tv_time throws with a
    // message ending in tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
