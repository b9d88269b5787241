/*
 * Binds the fragment_otc_finished layout to typed, non-null references: either inflate overload
 * builds the view tree and passes its root to bind, which finds thirteen child views by resource
 * id and hands them, with the root, to the private constructor. Callers then read the public final
 * fields instead of searching the tree again. A binding is tied to the one tree it was built from
 * and its fields never change, so a freshly inflated or replaced tree needs a new bind call.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 */
public final class FragmentOtcFinishedBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only via getRoot; bind fills it by casting the root it
   * was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTag1;

  @NonNull
  public final TextView bottomTag2;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvFang;

  @NonNull
  public final AppCompatTextView tvOrderAmount;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderRemark;

  @NonNull
  public final AppCompatTextView tvOrderSingle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument.
   */
  private FragmentOtcFinishedBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTag1,
      @NonNull TextView bottomTag2, @NonNull View divider, @NonNull TextView tvAccountInfo,
      @NonNull TextView tvFang, @NonNull AppCompatTextView tvOrderAmount,
      @NonNull AppCompatTextView tvOrderNo, @NonNull AppCompatTextView tvOrderRemark,
      @NonNull AppCompatTextView tvOrderSingle, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag3, @NonNull TextView tvTag4) {
    this.rootView = rootView;
    this.bottomTag1 = bottomTag1;
    this.bottomTag2 = bottomTag2;
    this.divider = divider;
    this.tvAccountInfo = tvAccountInfo;
    this.tvFang = tvFang;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderSingle = tvOrderSingle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params
    // suited to parent without adding the view; the return value is then the layout's own root,
    // not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_otc_finished, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcFinishedBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // A lookup that finds null records a field name and breaks out of this block, so later lookups
    // and the constructor are skipped; for example, with tv_order_no absent and every earlier id
    // present, the exception message ends in tvOrderNo even if later views are also missing.
    missingId: {
      id = R.id.bottom_tag1;
      // findViewById checks rootView itself and its descendants, and its result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
      TextView bottomTag1 = rootView.findViewById(id);
      if (bottomTag1 == null) {
        missingId = "bottomTag1";
        break missingId;
      }

      id = R.id.bottom_tag2;
      TextView bottomTag2 = rootView.findViewById(id);
      if (bottomTag2 == null) {
        missingId = "bottomTag2";
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      id = R.id.tv_account_info;
      TextView tvAccountInfo = rootView.findViewById(id);
      if (tvAccountInfo == null) {
        missingId = "tvAccountInfo";
        break missingId;
      }

      id = R.id.tv_fang;
      TextView tvFang = rootView.findViewById(id);
      if (tvFang == null) {
        missingId = "tvFang";
        break missingId;
      }

      id = R.id.tv_order_amount;
      AppCompatTextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        missingId = "tvOrderAmount";
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        missingId = "tvOrderNo";
        break missingId;
      }

      id = R.id.tv_order_remark;
      AppCompatTextView tvOrderRemark = rootView.findViewById(id);
      if (tvOrderRemark == null) {
        missingId = "tvOrderRemark";
        break missingId;
      }

      id = R.id.tv_order_single;
      AppCompatTextView tvOrderSingle = rootView.findViewById(id);
      if (tvOrderSingle == null) {
        missingId = "tvOrderSingle";
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        missingId = "tvTag1";
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        missingId = "tvTag2";
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        missingId = "tvTag3";
        break missingId;
      }

      id = R.id.tv_tag4;
      TextView tvTag4 = rootView.findViewById(id);
      if (tvTag4 == null) {
        missingId = "tvTag4";
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentOtcFinishedBinding((LinearLayout) rootView, bottomTag1, bottomTag2,
          divider, tvAccountInfo, tvFang, tvOrderAmount, tvOrderNo, tvOrderRemark, tvOrderSingle,
          tvTag1, tvTag2, tvTag3, tvTag4);
    }
    // Only a break reaches this line, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
