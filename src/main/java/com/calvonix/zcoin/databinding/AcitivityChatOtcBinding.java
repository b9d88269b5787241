/*
 * Holds direct references to every required view of the acitivity_chat_otc layout so callers avoid
 * repeated lookups. The inflate methods inflate that layout without attaching it, optionally add
 * the result to the given parent, then hand it to bind. bind looks up each view by ID in a fixed
 * order. It either builds the binding through the private constructor or throws, naming the first
 * view not found. getRoot returns the layout's root LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.otc.widget.ChatInputLayout;

public final class AcitivityChatOtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final ChatInputLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFuckWrap;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvNewMsg;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vDvider3;

  @NonNull
  public final View vStatus;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AcitivityChatOtcBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull LinearLayout baseView,
      @NonNull ChatInputLayout layoutBottom, @NonNull RelativeLayout layoutInfo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFuckWrap,
      @NonNull RecyclerView rlList, @NonNull TextView tvDetail, @NonNull TextView tvGo,
      @NonNull TextView tvNewMsg, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull View vDvider3, @NonNull View vStatus) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.baseView = baseView;
    this.layoutBottom = layoutBottom;
    this.layoutInfo = layoutInfo;
    this.refreshLayout = refreshLayout;
    this.rlFuckWrap = rlFuckWrap;
    this.rlList = rlList;
    this.tvDetail = tvDetail;
    this.tvGo = tvGo;
    this.tvNewMsg = tvNewMsg;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.vDvider3 = vDvider3;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityChatOtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is not in any view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityChatOtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters.
    // inflate then returns the layout root itself rather than the parent, which bind needs in
    // order to find views and cast the root.
    View root = inflater.inflate(R.layout.acitivity_chat_otc, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityChatOtcBinding bind(@NonNull View rootView) {
    // The field name of each required view is recorded before its lookup,
    // so the first missing one can be reported.
    String missingId;
    // Every failed lookup breaks out of this labeled block to the throw below; the return inside
    // is reached only when all seventeen views are found.
    missingId: {
      missingId = "baseHeader";
      // findViewById searches rootView and its descendants, so a view with the ID anywhere below
      // the root satisfies the check.
      FrameLayout baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        break missingId;
      }

      // For example, if base_header_left is absent, missingId holds baseHeaderLeft here and the
      // error reads Missing required view with ID: baseHeaderLeft.
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missingId;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      missingId = "baseView";
      LinearLayout baseView = rootView.findViewById(R.id.base_view);
      if (baseView == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      ChatInputLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutInfo";
      RelativeLayout layoutInfo = rootView.findViewById(R.id.layout_info);
      if (layoutInfo == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // This ID and R.id.tvTotal are camelCase while the rest are snake_case; the reported name is
      // always the field name, not the resource ID.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlFuckWrap";
      RelativeLayout rlFuckWrap = rootView.findViewById(R.id.rl_fuck_wrap);
      if (rlFuckWrap == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvDetail";
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvNewMsg";
      TextView tvNewMsg = rootView.findViewById(R.id.tv_new_msg);
      if (tvNewMsg == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tvTotal);
      if (tvTotal == null) {
        break missingId;
      }

      missingId = "vDvider3";
      View vDvider3 = rootView.findViewById(R.id.v_dvider3);
      if (vDvider3 == null) {
        break missingId;
      }

      missingId = "vStatus";
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException, and only after all lookups have succeeded.
      return new AcitivityChatOtcBinding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, baseView, layoutBottom, layoutInfo, refreshLayout,
          rlFuckWrap, rlList, tvDetail, tvGo, tvNewMsg, tvStatus, tvTotal, vDvider3, vStatus);
    }
    // Reached only through a break, so missingId always names the view whose lookup just returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
