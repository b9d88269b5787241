/*
 * Binds the item_order_record layout, whose root is a ConstraintLayout, to eleven typed child
 * fields, including one LinearLayout. inflate builds the view tree, attaches it only when asked,
 * and passes the root to bind. bind resolves every child by ID in declaration order before the
 * private constructor runs, and throws a NullPointerException naming the first one it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemOrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivType;

  /**
   * The only non-text child bound here; the ll_title view must really be a LinearLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAcTag;

  @NonNull
  public final AppCompatTextView tvCj;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTime;

  private ItemOrderRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivType,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAcTag, @NonNull AppCompatTextView tvCj,
      @NonNull TextView tvDeal, @NonNull TextView tvName, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvPrice, @NonNull TextView tvTagNum,
      @NonNull TextView tvTagTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llTitle = llTitle;
    this.tvAcTag = tvAcTag;
    this.tvCj = tvCj;
    this.tvDeal = tvDeal;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTagNum = tvTagNum;
    this.tvTagTitle = tvTagTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container-specific LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. If attachToParent is true, parent must be
    // non-null, because the explicit addView below dereferences it.
    View root = inflater.inflate(R.layout.item_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is found only after any addView, so on failure the incomplete row may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemOrderRecordBinding bind(@NonNull View rootView) {
    // The labeled block exits normally only through the return, so the exception after it sees
    // missingId set to the field whose lookup just returned null.
    String missingId;
    missingId: {
      // If ll_title were absent, ivType would be found, missingId would then hold "llTitle", and
      // no later lookup would run.
      missingId = "ivType";
      TextView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "tvAcTag";
      TextView tvAcTag = rootView.findViewById(R.id.tv_ac_tag);
      if (tvAcTag == null) {
        break missingId;
      }

      missingId = "tvCj";
      AppCompatTextView tvCj = rootView.findViewById(R.id.tv_cj);
      if (tvCj == null) {
        break missingId;
      }

      missingId = "tvDeal";
      TextView tvDeal = rootView.findViewById(R.id.tv_deal);
      if (tvDeal == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvTagNum";
      TextView tvTagNum = rootView.findViewById(R.id.tv_tag_num);
      if (tvTagNum == null) {
        break missingId;
      }

      missingId = "tvTagTitle";
      TextView tvTagTitle = rootView.findViewById(R.id.tv_tag_title);
      if (tvTagTitle == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached once all eleven children are non-null; casting the root assumes the layout's top
      // element is a ConstraintLayout.
      return new ItemOrderRecordBinding((ConstraintLayout) rootView, ivType, llTitle, tvAcTag,
          tvCj, tvDeal, tvName, tvNum, tvPrice, tvTagNum, tvTagTitle, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
