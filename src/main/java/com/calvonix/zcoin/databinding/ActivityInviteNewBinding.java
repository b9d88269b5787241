/*
 * Gives typed, non-null references to the views of the activity_invite_new layout. Callers get an
 * instance from inflate, which inflates R.layout.activity_invite_new and passes the result to
 * bind, or by calling bind on a view that is already inflated. bind looks up each child by
 * resource ID in a fixed order and stops at the first one that findViewById cannot find, throwing
 * a NullPointerException that names that field. Only when all lookups succeed does it call the
 * private constructor, so every field of a returned instance is final and non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityInviteNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind gets it by casting the view it receives, so the layout's
   * top-level element must be a SwipeRefreshLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final ImageView ivBiaozhi;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTag;

  @NonNull
  public final TextView tvMaxPay;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPLv1;

  @NonNull
  public final TextView tvPP1;

  @NonNull
  public final TextView tvPercentQues;

  @NonNull
  public final TextView tvShareImg;

  @NonNull
  public final TextView tvShareLink;

  @NonNull
  public final TextView tvTagLv1;

  @NonNull
  public final TextView tvTagP1;

  @NonNull
  public final TextView tvTitleInvite;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyTag;

  @NonNull
  public final TextView tvTotalTag;

  @NonNull
  public final TextView tvTotalTag2;

  @NonNull
  public final TextView tvYester;

  @NonNull
  public final TextView tvYesterCount;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Most parameters are TextViews in a row, so the argument order in bind's call must match this
   * list exactly: two swapped TextViews still compile but land in the wrong fields.
   */
  private ActivityInviteNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView baseHeaderLeft, @NonNull TextView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull ImageView ivBiaozhi,
      @NonNull RecyclerView rlList, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvCode, @NonNull TextView tvCodeTag, @NonNull TextView tvCopyCode,
      @NonNull TextView tvCopyLink, @NonNull TextView tvLink, @NonNull TextView tvLinkTag,
      @NonNull TextView tvMaxPay, @NonNull TextView tvMore, @NonNull TextView tvPLv1,
      @NonNull TextView tvPP1, @NonNull TextView tvPercentQues, @NonNull TextView tvShareImg,
      @NonNull TextView tvShareLink, @NonNull TextView tvTagLv1, @NonNull TextView tvTagP1,
      @NonNull TextView tvTitleInvite, @NonNull TextView tvTopTip, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyTag, @NonNull TextView tvTotalTag,
      @NonNull TextView tvTotalTag2, @NonNull TextView tvYester, @NonNull TextView tvYesterCount,
      @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.ivBiaozhi = ivBiaozhi;
    this.rlList = rlList;
    this.swipeLayout = swipeLayout;
    this.tvCode = tvCode;
    this.tvCodeTag = tvCodeTag;
    this.tvCopyCode = tvCopyCode;
    this.tvCopyLink = tvCopyLink;
    this.tvLink = tvLink;
    this.tvLinkTag = tvLinkTag;
    this.tvMaxPay = tvMaxPay;
    this.tvMore = tvMore;
    this.tvPLv1 = tvPLv1;
    this.tvPP1 = tvPP1;
    this.tvPercentQues = tvPercentQues;
    this.tvShareImg = tvShareImg;
    this.tvShareLink = tvShareLink;
    this.tvTagLv1 = tvTagLv1;
    this.tvTagP1 = tvTagP1;
    this.tvTitleInvite = tvTitleInvite;
    this.tvTopTip = tvTopTip;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyTag = tvTotalMoneyTag;
    this.tvTotalTag = tvTotalTag;
    this.tvTotalTag2 = tvTotalTag2;
    this.tvYester = tvYester;
    this.tvYesterCount = tvYesterCount;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to SwipeRefreshLayout, so callers can use refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater ignores the root element's layout_ attributes and attaches
   * nothing, so placing the view is left to the caller.
   */
  @NonNull
  public static ActivityInviteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout_ attributes become
   * LayoutParams for that parent. If attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityInviteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand makes the inflater return the layout's own root rather
    // than parent, which bind needs for its SwipeRefreshLayout cast.
    View root = inflater.inflate(R.layout.activity_invite_new, parent, false);
    // The view is attached before bind runs, so a missing child throws only after the root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, because findViewById searches rootView and
   * all its descendants. Example: if base_header_left and base_header_right are found but
   * base_header_title is not, control breaks at the third check, later IDs are never looked up,
   * and the message ends in "baseHeaderTitle".
   */
  @NonNull
  public static ActivityInviteNewBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String missingId;
    // Gives every check one shared exit. break missing skips the rest of the block, return
    // included, and lands on the throw, so the throw runs only when a lookup came back null.
    missing: {
      // The reported name is the camelCase field name, not the underscore resource ID passed to
      // findViewById, so searching the layout XML needs the converted form.
      missingId = "baseHeaderLeft";
      // The result is assigned to a typed local through findViewById's generic return type. If the
      // view with this ID has another class, this line throws ClassCastException instead of the
      // view being reported as missing.
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missing;
      }

      missingId = "baseHeaderRight";
      TextView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missing;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missing;
      }

      missingId = "ivBiaozhi";
      ImageView ivBiaozhi = rootView.findViewById(R.id.iv_biaozhi);
      if (ivBiaozhi == null) {
        break missing;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missing;
      }

      missingId = "swipeLayout";
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_layout);
      if (swipeLayout == null) {
        break missing;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missing;
      }

      missingId = "tvCodeTag";
      TextView tvCodeTag = rootView.findViewById(R.id.tv_code_tag);
      if (tvCodeTag == null) {
        break missing;
      }

      missingId = "tvCopyCode";
      TextView tvCopyCode = rootView.findViewById(R.id.tv_copy_code);
      if (tvCopyCode == null) {
        break missing;
      }

      missingId = "tvCopyLink";
      TextView tvCopyLink = rootView.findViewById(R.id.tv_copy_link);
      if (tvCopyLink == null) {
        break missing;
      }

      missingId = "tvLink";
      TextView tvLink = rootView.findViewById(R.id.tv_link);
      if (tvLink == null) {
        break missing;
      }

      missingId = "tvLinkTag";
      TextView tvLinkTag = rootView.findViewById(R.id.tv_link_tag);
      if (tvLinkTag == null) {
        break missing;
      }

      missingId = "tvMaxPay";
      TextView tvMaxPay = rootView.findViewById(R.id.tv_max_pay);
      if (tvMaxPay == null) {
        break missing;
      }

      missingId = "tvMore";
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missing;
      }

      missingId = "tvPLv1";
      TextView tvPLv1 = rootView.findViewById(R.id.tv_p_lv1);
      if (tvPLv1 == null) {
        break missing;
      }

      missingId = "tvPP1";
      TextView tvPP1 = rootView.findViewById(R.id.tv_p_p1);
      if (tvPP1 == null) {
        break missing;
      }

      missingId = "tvPercentQues";
      TextView tvPercentQues = rootView.findViewById(R.id.tv_percent_ques);
      if (tvPercentQues == null) {
        break missing;
      }

      missingId = "tvShareImg";
      TextView tvShareImg = rootView.findViewById(R.id.tv_share_img);
      if (tvShareImg == null) {
        break missing;
      }

      missingId = "tvShareLink";
      TextView tvShareLink = rootView.findViewById(R.id.tv_share_link);
      if (tvShareLink == null) {
        break missing;
      }

      missingId = "tvTagLv1";
      TextView tvTagLv1 = rootView.findViewById(R.id.tv_tag_lv1);
      if (tvTagLv1 == null) {
        break missing;
      }

      missingId = "tvTagP1";
      TextView tvTagP1 = rootView.findViewById(R.id.tv_tag_p1);
      if (tvTagP1 == null) {
        break missing;
      }

      missingId = "tvTitleInvite";
      TextView tvTitleInvite = rootView.findViewById(R.id.tv_title_invite);
      if (tvTitleInvite == null) {
        break missing;
      }

      missingId = "tvTopTip";
      TextView tvTopTip = rootView.findViewById(R.id.tv_top_tip);
      if (tvTopTip == null) {
        break missing;
      }

      missingId = "tvTotalMoney";
      TextView tvTotalMoney = rootView.findViewById(R.id.tv_total_money);
      if (tvTotalMoney == null) {
        break missing;
      }

      missingId = "tvTotalMoneyTag";
      TextView tvTotalMoneyTag = rootView.findViewById(R.id.tv_total_money_tag);
      if (tvTotalMoneyTag == null) {
        break missing;
      }

      missingId = "tvTotalTag";
      TextView tvTotalTag = rootView.findViewById(R.id.tv_total_tag);
      if (tvTotalTag == null) {
        break missing;
      }

      missingId = "tvTotalTag2";
      TextView tvTotalTag2 = rootView.findViewById(R.id.tv_total_tag2);
      if (tvTotalTag2 == null) {
        break missing;
      }

      missingId = "tvYester";
      TextView tvYester = rootView.findViewById(R.id.tv_yester);
      if (tvYester == null) {
        break missing;
      }

      missingId = "tvYesterCount";
      TextView tvYesterCount = rootView.findViewById(R.id.tv_yester_count);
      if (tvYesterCount == null) {
        break missing;
      }

      missingId = "v1";
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missing;
      }

      missingId = "v2";
      View v2 = rootView.findViewById(R.id.v2);
      if (v2 == null) {
        break missing;
      }

      // Reached only after all 31 lookups returned non-null, so a root of the wrong type is
      // detected only after every child was found.
      return new ActivityInviteNewBinding((SwipeRefreshLayout) rootView, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, ivBiaozhi, rlList, swipeLayout, tvCode, tvCodeTag,
          tvCopyCode, tvCopyLink, tvLink, tvLinkTag, tvMaxPay, tvMore, tvPLv1, tvPP1,
          tvPercentQues, tvShareImg, tvShareLink, tvTagLv1, tvTagP1, tvTitleInvite, tvTopTip,
          tvTotalMoney, tvTotalMoneyTag, tvTotalTag, tvTotalTag2, tvYester, tvYesterCount, v1, v2);
    }
    // The failure is an unchecked exception, so nothing forces callers to handle it, and it
    // propagates out of both inflate methods unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
