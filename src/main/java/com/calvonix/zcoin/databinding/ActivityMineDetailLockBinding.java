/*
 * Holds typed references to the root FrameLayout of the activity_mine_detail_lock layout and to 41
 * views inside it, including ProgressButton and RoundImageView widgets, an EditText and a
 * NestedScrollView. Control runs from inflate to bind to the private constructor. inflate builds
 * the view tree, bind resolves each id once in a fixed order and stops at the first one it cannot
 * find, and the constructor only stores the results. The fields are final and set once, so they
 * stay tied to the tree they were bound to; binding another tree needs a new bind call.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.RoundImageView;

/**
 * Follows the same lookup and failure rules as ActivityMineDetailBinding, but over a FrameLayout
 * root. The tv_lock, tv_rule and tv_unlock ids are looked up there too, and here tv_lock must
 * resolve to a ProgressButton rather than a TextView.
 */
public final class ActivityMineDetailLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root. findViewById also checks the root view itself, so if the root
   * carried this id the field would be the same object as rootView.
   */
  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView inputTag;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Typed as LinearLayout, so the view under rl_input must be a LinearLayout or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlInput;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvalible;

  /**
   * Typed as plain View, like tvEndLine, tvEndPoint, tvStartLine and tvStartPoint. Any widget type
   * under these ids binds, but callers get only View methods unless they cast.
   */
  @NonNull
  public final View tvCenterPoint;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDaoTag;

  @NonNull
  public final TextView tvDaoTime;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final View tvEndLine;

  @NonNull
  public final View tvEndPoint;

  @NonNull
  public final TextView tvEndTag;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinalTip;

  @NonNull
  public final TextView tvInvestLow;

  @NonNull
  public final TextView tvInvestLowTag;

  @NonNull
  public final TextView tvInvestMax;

  @NonNull
  public final TextView tvInvestMaxTag;

  @NonNull
  public final TextView tvInvestTag;

  @NonNull
  public final TextView tvInvestTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftTag;

  /**
   * Unlike tvLock in ActivityMineDetailBinding, this is a ProgressButton. Code written against one
   * binding's tvLock cannot take the other's without checking the type.
   */
  @NonNull
  public final ProgressButton tvLock;

  @NonNull
  public final TextView tvProfitTag;

  @NonNull
  public final TextView tvProfitTime;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View tvStartLine;

  @NonNull
  public final View tvStartPoint;

  @NonNull
  public final TextView tvStartTag;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTag;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvYester;

  /**
   * Reached only from bind after all 41 lookups succeed, so every field is non-null. The argument
   * order matches the field order and must stay in step with the call at the end of bind. Many
   * arguments share the TextView type, so a swap would still compile.
   */
  private ActivityMineDetailLockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseLayout, @NonNull EditText etInput, @NonNull TextView inputTag,
      @NonNull RoundImageView ivHead, @NonNull LinearLayout llTip, @NonNull LinearLayout rlInput,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView tvAll,
      @NonNull TextView tvAvalible, @NonNull View tvCenterPoint, @NonNull TextView tvDanwei,
      @NonNull TextView tvDaoTag, @NonNull TextView tvDaoTime, @NonNull TextView tvDataTitle,
      @NonNull TextView tvDeal, @NonNull View tvEndLine, @NonNull View tvEndPoint,
      @NonNull TextView tvEndTag, @NonNull TextView tvEndTime, @NonNull TextView tvFinalTip,
      @NonNull TextView tvInvestLow, @NonNull TextView tvInvestLowTag,
      @NonNull TextView tvInvestMax, @NonNull TextView tvInvestMaxTag,
      @NonNull TextView tvInvestTag, @NonNull TextView tvInvestTime, @NonNull TextView tvLabel,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftTag, @NonNull ProgressButton tvLock,
      @NonNull TextView tvProfitTag, @NonNull TextView tvProfitTime, @NonNull TextView tvRule,
      @NonNull View tvStartLine, @NonNull View tvStartPoint, @NonNull TextView tvStartTag,
      @NonNull TextView tvStartTime, @NonNull TextView tvType, @NonNull TextView tvTypeTag,
      @NonNull TextView tvUnlock, @NonNull TextView tvYester) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.etInput = etInput;
    this.inputTag = inputTag;
    this.ivHead = ivHead;
    this.llTip = llTip;
    this.rlInput = rlInput;
    this.scrollLayout = scrollLayout;
    this.tvAll = tvAll;
    this.tvAvalible = tvAvalible;
    this.tvCenterPoint = tvCenterPoint;
    this.tvDanwei = tvDanwei;
    this.tvDaoTag = tvDaoTag;
    this.tvDaoTime = tvDaoTime;
    this.tvDataTitle = tvDataTitle;
    this.tvDeal = tvDeal;
    this.tvEndLine = tvEndLine;
    this.tvEndPoint = tvEndPoint;
    this.tvEndTag = tvEndTag;
    this.tvEndTime = tvEndTime;
    this.tvFinalTip = tvFinalTip;
    this.tvInvestLow = tvInvestLow;
    this.tvInvestLowTag = tvInvestLowTag;
    this.tvInvestMax = tvInvestMax;
    this.tvInvestMaxTag = tvInvestMaxTag;
    this.tvInvestTag = tvInvestTag;
    this.tvInvestTime = tvInvestTime;
    this.tvLabel = tvLabel;
    this.tvLeft = tvLeft;
    this.tvLeftTag = tvLeftTag;
    this.tvLock = tvLock;
    this.tvProfitTag = tvProfitTag;
    this.tvProfitTime = tvProfitTime;
    this.tvRule = tvRule;
    this.tvStartLine = tvStartLine;
    this.tvStartPoint = tvStartPoint;
    this.tvStartTag = tvStartTag;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
    this.tvTypeTag = tvTypeTag;
    this.tvUnlock = tvUnlock;
    this.tvYester = tvYester;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, cast to FrameLayout. This is not baseLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMineDetailLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root are not resolved against any
    // container and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDetailLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own FrameLayout rather than
    // the parent, which is what bind needs. A given parent only supplies layout params, and
    // attachment happens through addView. An attachToParent of true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_mine_detail_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that already contains this layout's hierarchy and does no inflation itself, so it
   * can bind a tree inflated elsewhere.
   */
  @NonNull
  public static ActivityMineDetailLockBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below, with missingId
    // naming that view. A full run returns from inside the block, so the throw is reached only
    // after a break. Lookups run in field order, so when several ids are absent only the first in
    // this order is reported.
    missingId: {
      missingId = "baseLayout";
      // If an id occurs more than once in the tree, findViewById returns the first match its
      // traversal reaches.
      FrameLayout baseLayout = rootView.findViewById(R.id.base_layout);
      if (baseLayout == null) {
        break missingId;
      }

      missingId = "etInput";
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      missingId = "inputTag";
      TextView inputTag = rootView.findViewById(R.id.input_tag);
      if (inputTag == null) {
        break missingId;
      }

      missingId = "ivHead";
      RoundImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "llTip";
      LinearLayout llTip = rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        break missingId;
      }

      missingId = "rlInput";
      LinearLayout rlInput = rootView.findViewById(R.id.rl_input);
      if (rlInput == null) {
        break missingId;
      }

      missingId = "scrollLayout";
      NestedScrollView scrollLayout = rootView.findViewById(R.id.scroll_layout);
      if (scrollLayout == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvAvalible";
      TextView tvAvalible = rootView.findViewById(R.id.tv_avalible);
      if (tvAvalible == null) {
        break missingId;
      }

      missingId = "tvCenterPoint";
      // The target type is plain View, so this lookup fails only when the id is absent, never
      // because of the view's type.
      View tvCenterPoint = rootView.findViewById(R.id.tv_center_point);
      if (tvCenterPoint == null) {
        break missingId;
      }

      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(R.id.tv_danwei);
      if (tvDanwei == null) {
        break missingId;
      }

      missingId = "tvDaoTag";
      TextView tvDaoTag = rootView.findViewById(R.id.tv_dao_tag);
      if (tvDaoTag == null) {
        break missingId;
      }

      missingId = "tvDaoTime";
      TextView tvDaoTime = rootView.findViewById(R.id.tv_dao_time);
      if (tvDaoTime == null) {
        break missingId;
      }

      missingId = "tvDataTitle";
      TextView tvDataTitle = rootView.findViewById(R.id.tv_data_title);
      if (tvDataTitle == null) {
        break missingId;
      }

      missingId = "tvDeal";
      TextView tvDeal = rootView.findViewById(R.id.tv_deal);
      if (tvDeal == null) {
        break missingId;
      }

      missingId = "tvEndLine";
      View tvEndLine = rootView.findViewById(R.id.tv_end_line);
      if (tvEndLine == null) {
        break missingId;
      }

      missingId = "tvEndPoint";
      View tvEndPoint = rootView.findViewById(R.id.tv_end_point);
      if (tvEndPoint == null) {
        break missingId;
      }

      missingId = "tvEndTag";
      TextView tvEndTag = rootView.findViewById(R.id.tv_end_tag);
      if (tvEndTag == null) {
        break missingId;
      }

      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      missingId = "tvFinalTip";
      TextView tvFinalTip = rootView.findViewById(R.id.tv_final_tip);
      if (tvFinalTip == null) {
        break missingId;
      }

      missingId = "tvInvestLow";
      TextView tvInvestLow = rootView.findViewById(R.id.tv_invest_low);
      if (tvInvestLow == null) {
        break missingId;
      }

      missingId = "tvInvestLowTag";
      TextView tvInvestLowTag = rootView.findViewById(R.id.tv_invest_low_tag);
      if (tvInvestLowTag == null) {
        break missingId;
      }

      missingId = "tvInvestMax";
      TextView tvInvestMax = rootView.findViewById(R.id.tv_invest_max);
      if (tvInvestMax == null) {
        break missingId;
      }

      missingId = "tvInvestMaxTag";
      TextView tvInvestMaxTag = rootView.findViewById(R.id.tv_invest_max_tag);
      if (tvInvestMaxTag == null) {
        break missingId;
      }

      missingId = "tvInvestTag";
      TextView tvInvestTag = rootView.findViewById(R.id.tv_invest_tag);
      if (tvInvestTag == null) {
        break missingId;
      }

      missingId = "tvInvestTime";
      TextView tvInvestTime = rootView.findViewById(R.id.tv_invest_time);
      if (tvInvestTime == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvLeftTag";
      TextView tvLeftTag = rootView.findViewById(R.id.tv_left_tag);
      if (tvLeftTag == null) {
        break missingId;
      }

      missingId = "tvLock";
      // findViewById is generic, so the cast to ProgressButton happens at this assignment. A plain
      // TextView under tv_lock throws ClassCastException here, not the NullPointerException below.
      ProgressButton tvLock = rootView.findViewById(R.id.tv_lock);
      if (tvLock == null) {
        break missingId;
      }

      missingId = "tvProfitTag";
      TextView tvProfitTag = rootView.findViewById(R.id.tv_profit_tag);
      if (tvProfitTag == null) {
        break missingId;
      }

      missingId = "tvProfitTime";
      TextView tvProfitTime = rootView.findViewById(R.id.tv_profit_time);
      if (tvProfitTime == null) {
        break missingId;
      }

      missingId = "tvRule";
      TextView tvRule = rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
        break missingId;
      }

      missingId = "tvStartLine";
      View tvStartLine = rootView.findViewById(R.id.tv_start_line);
      if (tvStartLine == null) {
        break missingId;
      }

      missingId = "tvStartPoint";
      View tvStartPoint = rootView.findViewById(R.id.tv_start_point);
      if (tvStartPoint == null) {
        break missingId;
      }

      missingId = "tvStartTag";
      TextView tvStartTag = rootView.findViewById(R.id.tv_start_tag);
      if (tvStartTag == null) {
        break missingId;
      }

      missingId = "tvStartTime";
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvTypeTag";
      TextView tvTypeTag = rootView.findViewById(R.id.tv_type_tag);
      if (tvTypeTag == null) {
        break missingId;
      }

      missingId = "tvUnlock";
      TextView tvUnlock = rootView.findViewById(R.id.tv_unlock);
      if (tvUnlock == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 41 views were found. For
      // example, with only tv_yester missing, 40 lookups succeed, missingId is "tvYester" and the
      // message ends in "tvYester".
      missingId = "tvYester";
      TextView tvYester = rootView.findViewById(R.id.tv_yester);
      if (tvYester == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout. Any other root type throws ClassCastException here
      // even though every child lookup passed.
      return new ActivityMineDetailLockBinding((FrameLayout) rootView, baseLayout, etInput,
          inputTag, ivHead, llTip, rlInput, scrollLayout, tvAll, tvAvalible, tvCenterPoint,
          tvDanwei, tvDaoTag, tvDaoTime, tvDataTitle, tvDeal, tvEndLine, tvEndPoint, tvEndTag,
          tvEndTime, tvFinalTip, tvInvestLow, tvInvestLowTag, tvInvestMax, tvInvestMaxTag,
          tvInvestTag, tvInvestTime, tvLabel, tvLeft, tvLeftTag, tvLock, tvProfitTag, tvProfitTime,
          tvRule, tvStartLine, tvStartPoint, tvStartTag, tvStartTime, tvType, tvTypeTag, tvUnlock,
          tvYester);
    }
    // The message names the Java field, such as tvDaoTime, not the resource id tv_dao_time. The
    // exception is unchecked, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
