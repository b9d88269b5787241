/*
 * Gives typed access to the twenty-one required views of the activity_lib_transfer layout, whose
 * top-level view must be a NestedScrollView. The view tree comes from inflate or from the caller,
 * and its root goes to bind, which looks each view up by id in a fixed order and passes them all
 * to the private constructor. No binding is ever built with a missing view: the first absent id
 * ends the search with a NullPointerException naming its field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ActivityLibTransferBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivQues;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvalible;

  @NonNull
  public final TextView tvBenifitRate;

  @NonNull
  public final TextView tvBenifitTime;

  @NonNull
  public final ProgressButton tvBtn;

  @NonNull
  public final TextView tvFu;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvPerent;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTypeBg;

  @NonNull
  public final TextView tvTypeTag;

  /**
   * v1 to v4 are typed as plain View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private, so instances come only from bind after every lookup has passed. The argument order
   * there must match this parameter list, since many parameters share the TextView type and a swap
   * would still compile.
   */
  private ActivityLibTransferBinding(@NonNull NestedScrollView root, @NonNull EditText etNum,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivQues, @NonNull LinearLayout llRate,
      @NonNull TextView tvAll, @NonNull TextView tvAsset, @NonNull TextView tvAvalible,
      @NonNull TextView tvBenifitRate, @NonNull TextView tvBenifitTime,
      @NonNull ProgressButton tvBtn, @NonNull TextView tvFu, @NonNull TextView tvMin,
      @NonNull TextView tvPerent, @NonNull TextView tvRule, @NonNull TextView tvTagNum,
      @NonNull TextView tvTypeBg, @NonNull TextView tvTypeTag, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4) {
    this.root = root;
    this.etNum = etNum;
    this.ivHead = ivHead;
    this.ivQues = ivQues;
    this.llRate = llRate;
    this.tvAll = tvAll;
    this.tvAsset = tvAsset;
    this.tvAvalible = tvAvalible;
    this.tvBenifitRate = tvBenifitRate;
    this.tvBenifitTime = tvBenifitTime;
    this.tvBtn = tvBtn;
    this.tvFu = tvFu;
    this.tvMin = tvMin;
    this.tvPerent = tvPerent;
    this.tvRule = tvRule;
    this.tvTagNum = tvTagNum;
    this.tvTypeBg = tvTypeBg;
    this.tvTypeTag = tvTypeTag;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root typed as NestedScrollView, narrower than the View that the
    // ViewBinding interface declares.
    return root;
  }

  @NonNull
  public static ActivityLibTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs for its
    // cast. With a parent and true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_lib_transfer, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibTransferBinding bind(@NonNull View rootView) {
    // The exception names the field of the first view that was not found.
    int id;
    String missingView;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // missingView set.
    missingId: {
      id = R.id.et_num;
      // findViewById is generic, so this assignment casts the result. A view under et_num whose
      // class is not an EditText throws ClassCastException rather than yielding null.
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        missingView = "etNum";
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingView = "ivHead";
        break missingId;
      }

      id = R.id.iv_ques;
      ImageView ivQues = rootView.findViewById(id);
      if (ivQues == null) {
        missingView = "ivQues";
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = rootView.findViewById(id);
      if (llRate == null) {
        missingView = "llRate";
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        missingView = "tvAll";
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        missingView = "tvAsset";
        break missingId;
      }

      id = R.id.tv_avalible;
      TextView tvAvalible = rootView.findViewById(id);
      if (tvAvalible == null) {
        missingView = "tvAvalible";
        break missingId;
      }

      id = R.id.tv_benifit_rate;
      TextView tvBenifitRate = rootView.findViewById(id);
      if (tvBenifitRate == null) {
        missingView = "tvBenifitRate";
        break missingId;
      }

      id = R.id.tv_benifit_time;
      TextView tvBenifitTime = rootView.findViewById(id);
      if (tvBenifitTime == null) {
        missingView = "tvBenifitTime";
        break missingId;
      }

      id = R.id.tv_btn;
      ProgressButton tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        missingView = "tvBtn";
        break missingId;
      }

      id = R.id.tv_fu;
      TextView tvFu = rootView.findViewById(id);
      if (tvFu == null) {
        missingView = "tvFu";
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        missingView = "tvMin";
        break missingId;
      }

      // The lookups run in field-name order. If tv_perent and tv_rule are both absent, only
      // tvPerent is reported, and tvRule shows up only after the first is restored.
      id = R.id.tv_perent;
      TextView tvPerent = rootView.findViewById(id);
      if (tvPerent == null) {
        missingView = "tvPerent";
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        missingView = "tvRule";
        break missingId;
      }

      id = R.id.tv_tag_num;
      TextView tvTagNum = rootView.findViewById(id);
      if (tvTagNum == null) {
        missingView = "tvTagNum";
        break missingId;
      }

      id = R.id.tv_type_bg;
      TextView tvTypeBg = rootView.findViewById(id);
      if (tvTypeBg == null) {
        missingView = "tvTypeBg";
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = rootView.findViewById(id);
      if (tvTypeTag == null) {
        missingView = "tvTypeTag";
        break missingId;
      }

      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        missingView = "v1";
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        missingView = "v2";
        break missingId;
      }

      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        missingView = "v3";
        break missingId;
      }

      id = R.id.v_4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        missingView = "v4";
        break missingId;
      }

      // The root cast needs the tree's top-level NestedScrollView; passing a child view throws
      // ClassCastException.
      return new ActivityLibTransferBinding((NestedScrollView) rootView, etNum, ivHead, ivQues,
          llRate, tvAll, tvAsset, tvAvalible, tvBenifitRate, tvBenifitTime, tvBtn, tvFu, tvMin,
          tvPerent, tvRule, tvTagNum, tvTypeBg, tvTypeTag, v1, v2, v3, v4);
    }
    // Only a break reaches this line, so missingView is always assigned. Callers get an exception
    // rather than a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
