/*
 * Binds the fragment_lever_history layout, whose root is a RelativeLayout holding a
 * SmartRefreshLayout, a RecyclerView, two AppCompatTextView fields and two other views. The
 * inflate overloads inflate the tree and delegate to bind. bind fetches each child by id in order
 * and throws naming the first missing one, before the private constructor is ever reached.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class FragmentLeverHistoryBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's root must be that type or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutOper;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Typed as plain View, so any widget with the v_fuck id satisfies the lookup.
   */
  @NonNull
  public final View vFuck;

  private FragmentLeverHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutOper, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvStatus, @NonNull View vFuck) {
    this.rootView = rootView;
    this.layoutOper = layoutOper;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvCoin = tvCoin;
    this.tvStatus = tvStatus;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeverHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeverHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below rather than done by the inflater, so the value passed
    // to bind is always the new root. The parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_lever_history, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeverHistoryBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    String missingId;
    // missingId is assigned before each lookup, so breaking out leaves it holding the name of the
    // first absent view. For example, a layout lacking tv_status yields "Missing required view
    // with ID: tvStatus".
    missingId: {
      missingId = "layoutOper";
      ConstraintLayout layoutOper = rootView.findViewById(R.id.layout_oper);
      if (layoutOper == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvCoin";
      AppCompatTextView tvCoin = rootView.findViewById(R.id.tv_coin);
      if (tvCoin == null) {
        break missingId;
      }

      missingId = "tvStatus";
      AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "vFuck";
      View vFuck = rootView.findViewById(R.id.v_fuck);
      if (vFuck == null) {
        break missingId;
      }

      return new FragmentLeverHistoryBinding((RelativeLayout) rootView, layoutOper, refreshLayout,
          rlList, tvCoin, tvStatus, vFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
