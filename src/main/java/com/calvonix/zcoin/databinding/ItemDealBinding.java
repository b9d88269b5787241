/*
 * Maps the item_deal layout, which has a ConstraintLayout root, onto thirteen typed child
 * references for a list row. inflate creates the tree and passes the root to bind. bind searches
 * the root's subtree by ID in a fixed order and stops at the first view that is absent; otherwise
 * it builds the binding through the private constructor. The class declared for each field is the
 * type the lookup result is assigned to, so a view of an unrelated class in the layout fails with
 * ClassCastException. Once built, the object holds only final references, which callers read to
 * fill the row.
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

public final class ItemDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the iv_type view in this layout must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAcTag;

  @NonNull
  public final TextView tvChufa;

  /**
   * tvCj, tvNum and tvPrice are typed as AppCompatTextView, so their views in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvCj;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvTagChufa;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, which has already checked every argument; the parameter order
   * matches the call at the end of bind.
   */
  private ItemDealBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivType,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle, @NonNull TextView tvAcTag,
      @NonNull TextView tvChufa, @NonNull AppCompatTextView tvCj, @NonNull TextView tvDeal,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvTagChufa, @NonNull TextView tvTagNum, @NonNull TextView tvTagTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvAcTag = tvAcTag;
    this.tvChufa = tvChufa;
    this.tvCj = tvCj;
    this.tvDeal = tvDeal;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTagChufa = tvTagChufa;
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
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found.
    String missingId;
    // missingId is assigned before each lookup, so a break leaves the block with the name of the
    // failing field. If iv_type and ll_content exist but ll_title does not, the thrown message
    // ends in "llTitle" and the remaining ten views are never searched.
    missingId: {
      missingId = "ivType";
      TextView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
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

      missingId = "tvChufa";
      TextView tvChufa = rootView.findViewById(R.id.tv_chufa);
      if (tvChufa == null) {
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

      missingId = "tvTagChufa";
      TextView tvTagChufa = rootView.findViewById(R.id.tv_tag_chufa);
      if (tvTagChufa == null) {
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

      // A root that is not a ConstraintLayout fails this cast even when all thirteen children are
      // found.
      return new ItemDealBinding((ConstraintLayout) rootView, ivType, llContent, llTitle, tvAcTag,
          tvChufa, tvCj, tvDeal, tvNum, tvPrice, tvTagChufa, tvTagNum, tvTagTitle, tvTime);
    }
    // Reached only through a break, so missingId always holds a name. The message carries the
    // field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
