/*
 * Ties the item_order_weituo layout to nineteen typed child views: a CheckBox plus text views,
 * several of them AppCompatTextView. inflate creates the tree from the layout resource, optionally
 * adds it to a parent, then delegates to bind. bind finds each child by ID, stopping at the first
 * one missing, and only when all are present does it cast the root to ConstraintLayout and build
 * the binding through the private constructor. Callers then read or write the public fields
 * directly, and getRoot returns the top-level view to hand to a container.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemOrderWeituoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding keeps only a reference; the checked state lives in this CheckBox, so reading or
   * changing it always goes through the view itself.
   */
  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final TextView ivType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChufaView;

  @NonNull
  public final TextView tvChufaViewTag;

  @NonNull
  public final AppCompatTextView tvDealNum;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final AppCompatTextView tvPerPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag21;

  @NonNull
  public final TextView tvTag22;

  @NonNull
  public final TextView tvTag23;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeituoNum;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each of
   * these arguments for null.
   */
  private ItemOrderWeituoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ckBox,
      @NonNull TextView ivType, @NonNull TextView tvCancel, @NonNull TextView tvChufaView,
      @NonNull TextView tvChufaViewTag, @NonNull AppCompatTextView tvDealNum,
      @NonNull TextView tvDealPrice, @NonNull AppCompatTextView tvPerPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvSymbol,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag21,
      @NonNull TextView tvTag22, @NonNull TextView tvTag23, @NonNull TextView tvTag3,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvWeituoNum) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.ivType = ivType;
    this.tvCancel = tvCancel;
    this.tvChufaView = tvChufaView;
    this.tvChufaViewTag = tvChufaViewTag;
    this.tvDealNum = tvDealNum;
    this.tvDealPrice = tvDealPrice;
    this.tvPerPrice = tvPerPrice;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag21 = tvTag21;
    this.tvTag22 = tvTag22;
    this.tvTag23 = tvTag23;
    this.tvTag3 = tvTag3;
    this.tvTime = tvTime;
    this.tvWeituoNum = tvWeituoNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderWeituoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's parent-dependent layout attributes
    // are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderWeituoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater gets false so that attaching happens only
    // through the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_weituo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout missing a child throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemOrderWeituoBinding bind(@NonNull View rootView) {
    // Each step records the field name in missingId, then looks up the view, then breaks on null,
    // so the label exit always reports the most recent failed lookup.
    String missingId;
    missingId: {
      // The first lookup: if ck_box is absent, the message is "Missing required view with ID:
      // ckBox" and none of the other eighteen lookups run.
      missingId = "ckBox";
      CheckBox ckBox = rootView.findViewById(R.id.ck_box);
      if (ckBox == null) {
        break missingId;
      }

      missingId = "ivType";
      TextView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvChufaView";
      TextView tvChufaView = rootView.findViewById(R.id.tv_chufa_view);
      if (tvChufaView == null) {
        break missingId;
      }

      missingId = "tvChufaViewTag";
      TextView tvChufaViewTag = rootView.findViewById(R.id.tv_chufa_view_tag);
      if (tvChufaViewTag == null) {
        break missingId;
      }

      missingId = "tvDealNum";
      AppCompatTextView tvDealNum = rootView.findViewById(R.id.tv_deal_num);
      if (tvDealNum == null) {
        break missingId;
      }

      missingId = "tvDealPrice";
      TextView tvDealPrice = rootView.findViewById(R.id.tv_deal_price);
      if (tvDealPrice == null) {
        break missingId;
      }

      missingId = "tvPerPrice";
      AppCompatTextView tvPerPrice = rootView.findViewById(R.id.tv_per_price);
      if (tvPerPrice == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvSymbol";
      TextView tvSymbol = rootView.findViewById(R.id.tv_symbol);
      if (tvSymbol == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTag21";
      TextView tvTag21 = rootView.findViewById(R.id.tv_tag21);
      if (tvTag21 == null) {
        break missingId;
      }

      missingId = "tvTag22";
      TextView tvTag22 = rootView.findViewById(R.id.tv_tag22);
      if (tvTag22 == null) {
        break missingId;
      }

      missingId = "tvTag23";
      TextView tvTag23 = rootView.findViewById(R.id.tv_tag23);
      if (tvTag23 == null) {
        break missingId;
      }

      missingId = "tvTag3";
      TextView tvTag3 = rootView.findViewById(R.id.tv_tag3);
      if (tvTag3 == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The last check. For a layout lacking only tv_weituo_num, eighteen lookups succeed before
      // this break, and the message ends in "tvWeituoNum".
      missingId = "tvWeituoNum";
      AppCompatTextView tvWeituoNum = rootView.findViewById(R.id.tv_weituo_num);
      if (tvWeituoNum == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the cast fails with
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemOrderWeituoBinding((ConstraintLayout) rootView, ckBox, ivType, tvCancel,
          tvChufaView, tvChufaViewTag, tvDealNum, tvDealPrice, tvPerPrice, tvPrice, tvStatus,
          tvSymbol, tvTag1, tvTag2, tvTag21, tvTag22, tvTag23, tvTag3, tvTime, tvWeituoNum);
    }
    // The exception is thrown here and not at the lookup, so it fires once for the first missing
    // view even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
