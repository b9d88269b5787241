/*
 * Inflates the layout_otc_bank resource and resolves five views into final fields: a LinearLayout,
 * three text views and a PlaceViewKt from the app's widget package. inflate creates the tree and
 * passes it to bind, and bind can also be used alone on an existing tree whose top view is a
 * RelativeLayout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class LayoutOtcBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBankData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSub;

  /**
   * Looked up by R.id.wr_result and cast to PlaceViewKt, so a view with that ID of any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final PlaceViewKt wrResult;

  private LayoutOtcBankBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBankData,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvSub,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.llBankData = llBankData;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSub = tvSub;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.layout_otc_bank, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcBankBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    // Each break leaves this block and lands on the throw, so the return inside it is reached only
    // when all five views were found.
    missingId: {
      missingName = "llBankData";
      LinearLayout llBankData = (LinearLayout) rootView.findViewById(R.id.ll_bank_data);
      if (llBankData == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingName = "tvSub";
      TextView tvSub = (TextView) rootView.findViewById(R.id.tv_sub);
      if (tvSub == null) {
        break missingId;
      }

      missingName = "wrResult";
      PlaceViewKt wrResult = (PlaceViewKt) rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout, or this cast throws even after every child lookup
      // succeeded.
      return new LayoutOtcBankBinding((RelativeLayout) rootView, llBankData, tvName, tvNum, tvSub,
          wrResult);
    }
    // missingName is the last name assigned before the break. For example, a missing tv_num gives
    // "Missing required view with ID: tvNum" and tv_sub and wr_result are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
