/*
 * Holds typed references to the views of the activity_transfer layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * thirteen ids in a fixed order, checks each for null, and either builds the holder through the
 * private constructor or throws an exception naming the first missing view. Fields are final, so
 * each holder stays tied to one inflated tree.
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
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as TextView despite the et prefix, so only TextView methods are available on it; etNum
   * is the one EditText.
   */
  @NonNull
  public final TextView etCoin;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivConvert;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvaliable;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvFrom;

  /**
   * Requires the tv_go view in this layout to be the app's ProgressButton; a plain TextView there
   * would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View vDividerCoin;

  /**
   * Private; bind is the only caller and passes views in this parameter order. The compiler cannot
   * catch a reordering of the several adjacent TextView parameters.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView etCoin,
      @NonNull EditText etNum, @NonNull ImageView ivConvert, @NonNull TextView tvAll,
      @NonNull TextView tvAvaliable, @NonNull TextView tvDanwei, @NonNull TextView tvFrom,
      @NonNull ProgressButton tvGo, @NonNull TextView tvLeft, @NonNull TextView tvTag,
      @NonNull TextView tvTag2, @NonNull TextView tvTo, @NonNull View vDividerCoin) {
    this.rootView = rootView;
    this.etCoin = etCoin;
    this.etNum = etNum;
    this.ivConvert = ivConvert;
    this.tvAll = tvAll;
    this.tvAvaliable = tvAvaliable;
    this.tvDanwei = tvDanwei;
    this.tvFrom = tvFrom;
    this.tvGo = tvGo;
    this.tvLeft = tvLeft;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvTo = tvTo;
    this.vDividerCoin = vDividerCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller then adds getRoot wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the LinearLayout root itself, which bind needs;
    // the parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingName;
    int id;
    // Each null result breaks to the throw after this block, so lookups stop at the first missing
    // view and the constructor is never called.
    missingId: {
      missingName = "etCoin";
      id = R.id.et_coin;
      TextView etCoin = rootView.findViewById(id);
      if (etCoin == null) {
        break missingId;
      }

      missingName = "etNum";
      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      missingName = "ivConvert";
      id = R.id.iv_convert;
      ImageView ivConvert = rootView.findViewById(id);
      if (ivConvert == null) {
        break missingId;
      }

      missingName = "tvAll";
      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      missingName = "tvAvaliable";
      id = R.id.tv_avaliable;
      TextView tvAvaliable = rootView.findViewById(id);
      if (tvAvaliable == null) {
        break missingId;
      }

      missingName = "tvDanwei";
      id = R.id.tv_danwei;
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
        break missingId;
      }

      missingName = "tvFrom";
      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      missingName = "tvGo";
      id = R.id.tv_go;
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      missingName = "tvLeft";
      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      missingName = "tvTag";
      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      missingName = "tvTag2";
      id = R.id.tv_tag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      missingName = "tvTo";
      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      missingName = "vDividerCoin";
      id = R.id.v_divider_coin;
      // Typed as View, so any view class with this id passes; only its absence can stop binding at
      // this last step.
      View vDividerCoin = rootView.findViewById(id);
      if (vDividerCoin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the LinearLayout cast still fails if the
      // layout's root is another type.
      return new ActivityTransferBinding((LinearLayout) rootView, etCoin, etNum, ivConvert, tvAll,
          tvAvaliable, tvDanwei, tvFrom, tvGo, tvLeft, tvTag, tvTag2, tvTo, vDividerCoin);
    }
    // For example, if tv_danwei and tv_to are both missing, tvDanwei is found missing first, so
    // the message names tvDanwei.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
