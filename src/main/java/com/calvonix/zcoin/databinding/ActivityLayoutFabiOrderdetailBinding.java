/*
 * Holds typed references to the views of the activity_layout_fabi_orderdetail layout, whose root
 * is a RelativeLayout. The inflate overloads create the tree and hand it to bind, which requires
 * all sixteen child views. bind looks them up by id in field order and stops at the first absent
 * one; otherwise it passes every reference to the private constructor. Every field is final and
 * non-null once constructed, and getRoot returns the bound root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.otc.widget.OTCDetailCommonLayout;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityLayoutFabiOrderdetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the supplied view; a root of any other class fails at
   * that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final LinearLayout llWrap;

  /**
   * Looked up by id like the others and held apart from rootView, though findViewById would return
   * the root itself if the root carried the rl_base id.
   */
  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final OTCDetailCommonLayout topLayout;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvPhoneFuck;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTipFuck;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Private; only bind calls it, after each of the sixteen lookups has passed its null check.
   */
  private ActivityLayoutFabiOrderdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseHeader, @NonNull ImageView baseHeaderLeft,
      @NonNull TextView baseHeaderTitle, @NonNull FrameLayout flChat, @NonNull FrameLayout flFuck,
      @NonNull LinearLayout llWrap, @NonNull RelativeLayout rlBase,
      @NonNull NestedScrollView scrollContent, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull OTCDetailCommonLayout topLayout, @NonNull TextView tvDelay,
      @NonNull TextView tvMsgCount, @NonNull TextView tvPhoneFuck, @NonNull TextView tvStatus,
      @NonNull TextView tvTipFuck, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flChat = flChat;
    this.flFuck = flFuck;
    this.llWrap = llWrap;
    this.rlBase = rlBase;
    this.scrollContent = scrollContent;
    this.swipeLayout = swipeLayout;
    this.topLayout = topLayout;
    this.tvDelay = tvDelay;
    this.tvMsgCount = tvMsgCount;
    this.tvPhoneFuck = tvPhoneFuck;
    this.tvStatus = tvStatus;
    this.tvTipFuck = tvTipFuck;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutFabiOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutFabiOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // only supplies layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_layout_fabi_orderdetail, parent, false);
    // When attachToParent is true, parent must be non-null or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutFabiOrderdetailBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its field name.
    String missingId;
    missing: {
      // Order matters only for reporting: when several views are absent, the earliest in this
      // sequence, starting from baseHeader, is the one named.
      FrameLayout baseHeader = (FrameLayout) rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        missingId = "baseHeader";
        break missing;
      }

      ImageView baseHeaderLeft = (ImageView) rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        missingId = "baseHeaderLeft";
        break missing;
      }

      TextView baseHeaderTitle = (TextView) rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        missingId = "baseHeaderTitle";
        break missing;
      }

      FrameLayout flChat = (FrameLayout) rootView.findViewById(R.id.fl_chat);
      if (flChat == null) {
        missingId = "flChat";
        break missing;
      }

      FrameLayout flFuck = (FrameLayout) rootView.findViewById(R.id.fl_fuck);
      if (flFuck == null) {
        missingId = "flFuck";
        break missing;
      }

      LinearLayout llWrap = (LinearLayout) rootView.findViewById(R.id.ll_wrap);
      if (llWrap == null) {
        missingId = "llWrap";
        break missing;
      }

      RelativeLayout rlBase = (RelativeLayout) rootView.findViewById(R.id.rl_base);
      if (rlBase == null) {
        missingId = "rlBase";
        break missing;
      }

      NestedScrollView scrollContent = (NestedScrollView) rootView.findViewById(R.id.scroll_content);
      if (scrollContent == null) {
        missingId = "scrollContent";
        break missing;
      }

      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        missingId = "swipeLayout";
        break missing;
      }

      // Casts are checked only at run time: a view of another class under top_layout throws
      // ClassCastException here instead of the NullPointerException below.
      OTCDetailCommonLayout topLayout = (OTCDetailCommonLayout) rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        missingId = "topLayout";
        break missing;
      }

      TextView tvDelay = (TextView) rootView.findViewById(R.id.tv_delay);
      if (tvDelay == null) {
        missingId = "tvDelay";
        break missing;
      }

      TextView tvMsgCount = (TextView) rootView.findViewById(R.id.tv_msg_count);
      if (tvMsgCount == null) {
        missingId = "tvMsgCount";
        break missing;
      }

      TextView tvPhoneFuck = (TextView) rootView.findViewById(R.id.tv_phone_fuck);
      if (tvPhoneFuck == null) {
        missingId = "tvPhoneFuck";
        break missing;
      }

      TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missing;
      }

      TextView tvTipFuck = (TextView) rootView.findViewById(R.id.tv_tip_fuck);
      if (tvTipFuck == null) {
        missingId = "tvTipFuck";
        break missing;
      }

      PlaceViewKt wrResult = (PlaceViewKt) rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        missingId = "wrResult";
        break missing;
      }

      // The root is cast only after every child was found, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ActivityLayoutFabiOrderdetailBinding((RelativeLayout) rootView, baseHeader,
          baseHeaderLeft, baseHeaderTitle, flChat, flFuck, llWrap, rlBase, scrollContent,
          swipeLayout, topLayout, tvDelay, tvMsgCount, tvPhoneFuck, tvStatus, tvTipFuck, wrResult);
    }
    // Reached only via a break; for example a missing R.id.tv_msg_count yields "Missing required
    // view with ID: tvMsgCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
