/*
 * Gives typed access to the dialog_integral_shop2 layout: three EditText fields, an ImageView, a
 * nested LinearLayout and six text views under a linear-layout root. The inflate overloads create
 * the tree and defer to bind, which runs eleven ID lookups in a fixed order and builds the binding
 * only after every one succeeds. The fields are public and final, so callers read and change the
 * views through them but cannot swap in other views.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogIntegralShop2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCommni;

  @NonNull
  public final EditText etReciever;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvScorePrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and every argument
   * has already been checked for null by then.
   */
  private DialogIntegralShop2Binding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etCommni, @NonNull EditText etReciever, @NonNull ImageView ivHead,
      @NonNull LinearLayout llDetail, @NonNull TextView tvCancel, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvExchange, @NonNull TextView tvNum, @NonNull TextView tvScorePrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCommni = etCommni;
    this.etReciever = etReciever;
    this.ivHead = ivHead;
    this.llDetail = llDetail;
    this.tvCancel = tvCancel;
    this.tvDetailTitle = tvDetailTitle;
    this.tvExchange = tvExchange;
    this.tvNum = tvNum;
    this.tvScorePrice = tvScorePrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralShop2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the root is neither attached nor given
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does it when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_integral_shop2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralShop2Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingName;
    // Each lookup either yields a typed view or records its field name and breaks out. For
    // example, if every ID is present except tv_num and tv_title, the block stops at tvNum and
    // tv_score_price is never searched. findViewById also matches the root itself if it carries
    // the ID.
    missingId: {
      EditText etAddress = (EditText) rootView.findViewById(R.id.et_address);
      if (etAddress == null) {
        missingName = "etAddress";
        break missingId;
      }

      EditText etCommni = (EditText) rootView.findViewById(R.id.et_commni);
      if (etCommni == null) {
        missingName = "etCommni";
        break missingId;
      }

      EditText etReciever = (EditText) rootView.findViewById(R.id.et_reciever);
      if (etReciever == null) {
        missingName = "etReciever";
        break missingId;
      }

      ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        missingName = "ivHead";
        break missingId;
      }

      LinearLayout llDetail = (LinearLayout) rootView.findViewById(R.id.ll_detail);
      if (llDetail == null) {
        missingName = "llDetail";
        break missingId;
      }

      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingName = "tvCancel";
        break missingId;
      }

      TextView tvDetailTitle = (TextView) rootView.findViewById(R.id.tv_detail_title);
      if (tvDetailTitle == null) {
        missingName = "tvDetailTitle";
        break missingId;
      }

      TextView tvExchange = (TextView) rootView.findViewById(R.id.tv_exchange);
      if (tvExchange == null) {
        missingName = "tvExchange";
        break missingId;
      }

      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        missingName = "tvNum";
        break missingId;
      }

      TextView tvScorePrice = (TextView) rootView.findViewById(R.id.tv_score_price);
      if (tvScorePrice == null) {
        missingName = "tvScorePrice";
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The root cast requires the
      // layout's top view to be a LinearLayout.
      return new DialogIntegralShop2Binding((LinearLayout) rootView, etAddress, etCommni,
          etReciever, ivHead, llDetail, tvCancel, tvDetailTitle, tvExchange, tvNum, tvScorePrice,
          tvTitle);
    }
    // Only the first missing name is reported, so after that view is restored a later lookup may
    // still fail with a different name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
