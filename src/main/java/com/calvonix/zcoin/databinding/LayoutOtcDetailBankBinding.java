/*
 * Inflates the layout_otc_detail_bank resource, whose root is a ConstraintLayout, and resolves its
 * eight text views into final fields. The fields come in pairs: a Tag1 view and a matching Msg
 * view for each of the bank, card, name and sub entries. inflate builds the tree and hands it to
 * bind, which checks every view before the private constructor stores them. bind can also be
 * called directly on a tree that already exists.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcDetailBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set once in the constructor, so it keeps referring to the view
   * found at bind time.
   */
  @NonNull
  public final TextView tvBankMsg;

  @NonNull
  public final TextView tvBankTag1;

  @NonNull
  public final TextView tvCardMsg;

  @NonNull
  public final TextView tvCardTag1;

  @NonNull
  public final TextView tvNameMsg;

  @NonNull
  public final TextView tvNameTag1;

  @NonNull
  public final TextView tvSubTag1;

  @NonNull
  public final TextView tvSubbankMsg;

  /**
   * Reached only from bind after all eight lookups returned non-null. The argument order follows
   * the field order, not the tag and message pairing.
   */
  private LayoutOtcDetailBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBankMsg, @NonNull TextView tvBankTag1, @NonNull TextView tvCardMsg,
      @NonNull TextView tvCardTag1, @NonNull TextView tvNameMsg, @NonNull TextView tvNameTag1,
      @NonNull TextView tvSubTag1, @NonNull TextView tvSubbankMsg) {
    this.rootView = rootView;
    this.tvBankMsg = tvBankMsg;
    this.tvBankTag1 = tvBankTag1;
    this.tvCardMsg = tvCardMsg;
    this.tvCardTag1 = tvCardTag1;
    this.tvNameMsg = tvNameMsg;
    this.tvNameTag1 = tvNameTag1;
    this.tvSubTag1 = tvSubTag1;
    this.tvSubbankMsg = tvSubbankMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcDetailBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcDetailBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params, and attachToRoot stays false so the
    // layout root is returned for bind.
    View root = inflater.inflate(R.layout.layout_otc_detail_bank, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcDetailBankBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    // The labeled block lets any failed lookup break out to the throw, skipping the lookups that
    // follow and the return.
    missingId: {
      missingName = "tvBankMsg";
      TextView tvBankMsg = (TextView) rootView.findViewById(R.id.tv_bank_msg);
      if (tvBankMsg == null) {
        break missingId;
      }

      missingName = "tvBankTag1";
      TextView tvBankTag1 = (TextView) rootView.findViewById(R.id.tv_bank_tag1);
      if (tvBankTag1 == null) {
        break missingId;
      }

      missingName = "tvCardMsg";
      TextView tvCardMsg = (TextView) rootView.findViewById(R.id.tv_card_msg);
      if (tvCardMsg == null) {
        break missingId;
      }

      missingName = "tvCardTag1";
      TextView tvCardTag1 = (TextView) rootView.findViewById(R.id.tv_card_tag1);
      if (tvCardTag1 == null) {
        break missingId;
      }

      missingName = "tvNameMsg";
      TextView tvNameMsg = (TextView) rootView.findViewById(R.id.tv_name_msg);
      if (tvNameMsg == null) {
        break missingId;
      }

      missingName = "tvNameTag1";
      TextView tvNameTag1 = (TextView) rootView.findViewById(R.id.tv_name_tag1);
      if (tvNameTag1 == null) {
        break missingId;
      }

      missingName = "tvSubTag1";
      // tv_sub_tag1 is looked up before tv_subbank_msg, so when both are absent the exception
      // names tvSubTag1.
      TextView tvSubTag1 = (TextView) rootView.findViewById(R.id.tv_sub_tag1);
      if (tvSubTag1 == null) {
        break missingId;
      }

      missingName = "tvSubbankMsg";
      TextView tvSubbankMsg = (TextView) rootView.findViewById(R.id.tv_subbank_msg);
      if (tvSubbankMsg == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout top view, or it throws ClassCastException even when
      // all eight text views were found.
      return new LayoutOtcDetailBankBinding((ConstraintLayout) rootView, tvBankMsg, tvBankTag1,
          tvCardMsg, tvCardTag1, tvNameMsg, tvNameTag1, tvSubTag1, tvSubbankMsg);
    }
    // Reached only through a break. For example, a tree missing tv_card_msg yields "Missing
    // required view with ID: tvCardMsg", and the five views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
