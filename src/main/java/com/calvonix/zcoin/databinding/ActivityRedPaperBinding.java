/*
 * Gives typed access to the twelve required views of the activity_red_paper layout, whose top
 * element must be a RelativeLayout. They include two EditText fields and a RecyclerView. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up the views in a
 * fixed order, throws with the name of the first one absent, and otherwise builds an instance
 * whose final fields hold them.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityRedPaperBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPaperNum;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvailible;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDanweiPaper;

  @NonNull
  public final TextView tvDanwie;

  @NonNull
  public final TextView tvPaperMax;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWish;

  /**
   * Private, so instances only come from bind after each argument has been found non-null.
   */
  private ActivityRedPaperBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etPaperNum, @NonNull FrameLayout flSelect, @NonNull RecyclerView rlList,
      @NonNull TextView tvAsset, @NonNull TextView tvAvailible, @NonNull TextView tvBottom,
      @NonNull TextView tvDanweiPaper, @NonNull TextView tvDanwie, @NonNull TextView tvPaperMax,
      @NonNull TextView tvTip, @NonNull TextView tvWish) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etPaperNum = etPaperNum;
    this.flSelect = flSelect;
    this.rlList = rlList;
    this.tvAsset = tvAsset;
    this.tvAvailible = tvAvailible;
    this.tvBottom = tvBottom;
    this.tvDanweiPaper = tvDanweiPaper;
    this.tvDanwie = tvDanwie;
    this.tvPaperMax = tvPaperMax;
    this.tvTip = tvTip;
    this.tvWish = tvWish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the top element's layout_ attributes
    // give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams, so root is always the layout's top view;
    // attachment is handled separately below.
    View root = inflater.inflate(R.layout.activity_red_paper, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Several ids here use underscores, such as et_amount, et_paper_num, rl_list, tv_asset,
      // tv_availible, tv_bottom and tv_paper_max, while missingId uses the field-style name. Map a
      // reported name back to its underscored form when searching the XML.
      id = R.id.et_amount;
      missingId = "etAmount";
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_paper_num;
      missingId = "etPaperNum";
      EditText etPaperNum = rootView.findViewById(id);
      if (etPaperNum == null) {
        break missingId;
      }

      id = R.id.flSelect;
      missingId = "flSelect";
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.rl_list;
      missingId = "rlList";
      // Only the reference is taken. Nothing here sets an adapter or layout manager, and a
      // RecyclerView shows no items until the caller does so.
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_availible;
      missingId = "tvAvailible";
      TextView tvAvailible = rootView.findViewById(id);
      if (tvAvailible == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvDanweiPaper;
      missingId = "tvDanweiPaper";
      TextView tvDanweiPaper = rootView.findViewById(id);
      if (tvDanweiPaper == null) {
        break missingId;
      }

      // tvDanwie and tvDanweiPaper are separate ids and are checked separately; either one missing
      // stops bind.
      id = R.id.tvDanwie;
      missingId = "tvDanwie";
      TextView tvDanwie = rootView.findViewById(id);
      if (tvDanwie == null) {
        break missingId;
      }

      id = R.id.tv_paper_max;
      missingId = "tvPaperMax";
      TextView tvPaperMax = rootView.findViewById(id);
      if (tvPaperMax == null) {
        break missingId;
      }

      id = R.id.tvTip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWish;
      missingId = "tvWish";
      TextView tvWish = rootView.findViewById(id);
      if (tvWish == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityRedPaperBinding((RelativeLayout) rootView, etAmount, etPaperNum, flSelect,
          rlList, tvAsset, tvAvailible, tvBottom, tvDanweiPaper, tvDanwie, tvPaperMax, tvTip,
          tvWish);
    }
    // Example: if etAmount is found but etPaperNum is absent, the message reads "Missing required
    // view with ID: etPaperNum", and no later view is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
