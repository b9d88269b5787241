/*
 * Binds the little-confirm layout, which has a LinearLayout root, to five text views plus two
 * plain View references, v1 and v2. The text views cover the exchange amount, fee, selected amount
 * and two tags. The inflate overloads create the tree and hand it to bind, which searches for each
 * child in a fixed order and fails fast on the first one absent. All seven fields are final and
 * set only in the private constructor, so a returned binding never has a null child.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutLittleConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExchangeNum;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private LayoutLittleConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExchangeNum, @NonNull TextView tvFee, @NonNull TextView tvSelectNum,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.tvExchangeNum = tvExchangeNum;
    this.tvFee = tvFee;
    this.tvSelectNum = tvSelectNum;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLittleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLittleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_little_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLittleConfirmBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // missingId is overwritten before every lookup, so the break carries the name of the failing
    // field. With v1 absent, the exception reads "Missing required view with ID: v1" after the
    // five text views were already found.
    missingId: {
      missingId = "tvExchangeNum";
      TextView tvExchangeNum = rootView.findViewById(R.id.tv_exchange_num);
      if (tvExchangeNum == null) {
        break missingId;
      }

      missingId = "tvFee";
      TextView tvFee = rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingId;
      }

      missingId = "tvSelectNum";
      TextView tvSelectNum = rootView.findViewById(R.id.tv_select_num);
      if (tvSelectNum == null) {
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

      missingId = "v1";
      // v1 and v2 are typed as View, so any widget class carrying these IDs passes the lookup.
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      missingId = "v2";
      View v2 = rootView.findViewById(R.id.v2);
      if (v2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutLittleConfirmBinding((LinearLayout) rootView, tvExchangeNum, tvFee,
          tvSelectNum, tvTag1, tvTag2, v1, v2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
