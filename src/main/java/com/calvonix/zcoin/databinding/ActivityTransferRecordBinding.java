/*
 * Holds typed references to the views of the transfer-record layout, whose root is a LinearLayout,
 * so callers can reach them without doing their own lookups. Either inflate overload builds the
 * view tree from R.layout.activity_transfer_record and hands it to bind. bind finds twelve child
 * views by ID and only then builds the instance through the private constructor. bind can also be
 * called directly on a tree that is already inflated. Every field is final, and getRoot returns
 * the same view that was given to bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityTransferRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flCoin;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCoinSpinner;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTypeSpinner;

  @NonNull
  public final View vDividerRecord;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityTransferRecordBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCoin,
      @NonNull FrameLayout flType, @NonNull RelativeLayout listBaseLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCoinSpinner, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag3, @NonNull TextView tvTypeSpinner, @NonNull View vDividerRecord,
      @NonNull PlaceViewKt wrResult) {
    this.rootLayout = rootView;
    this.flCoin = flCoin;
    this.flType = flType;
    this.listBaseLayout = listBaseLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCoinSpinner = tvCoinSpinner;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTypeSpinner = tvTypeSpinner;
    this.vDividerRecord = vDividerRecord;
    this.wrResult = wrResult;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the addView below does the attaching; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView in a fixed order; the first one not found aborts the
   * block, and no later lookups run. rootView must be the layout's LinearLayout root, or the cast
   * in the return throws ClassCastException even when every ID is found.
   */
  @NonNull
  public static ActivityTransferRecordBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    // Each step sets id and missingName before its lookup, so a break leaves both naming the view
    // that failed; for example, if tv_tag2 is absent, the seven earlier lookups succeed and the
    // message ends in "tvTag2".
    missingId: {
      id = R.id.fl_coin;
      missingName = "flCoin";
      FrameLayout flCoin = rootView.findViewById(id);
      if (flCoin == null) {
        break missingId;
      }

      id = R.id.fl_type;
      missingName = "flType";
      FrameLayout flType = rootView.findViewById(id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.list_base_layout;
      missingName = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(id);
      if (listBaseLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_spinner;
      missingName = "tvCoinSpinner";
      TextView tvCoinSpinner = rootView.findViewById(id);
      if (tvCoinSpinner == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      missingName = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      missingName = "tvTag2";
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      missingName = "tvTag3";
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_type_spinner;
      missingName = "tvTypeSpinner";
      TextView tvTypeSpinner = rootView.findViewById(id);
      if (tvTypeSpinner == null) {
        break missingId;
      }

      id = R.id.v_divider_record;
      missingName = "vDividerRecord";
      View vDividerRecord = rootView.findViewById(id);
      if (vDividerRecord == null) {
        break missingId;
      }

      id = R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityTransferRecordBinding((LinearLayout) rootView, flCoin, flType,
          listBaseLayout, recyclerView, refreshLayout, tvCoinSpinner, tvTag1, tvTag2, tvTag3,
          tvTypeSpinner, vDividerRecord, wrResult);
    }
    // Only reached by a break, so missingName is always assigned here; the exception is unchecked
    // and also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
