/*
 * Holds typed references to every view with an id in the layout_deal_bit layout, so callers can
 * use them without their own lookups. Either inflate overload builds the tree from
 * R.layout.layout_deal_bit and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each of 40 ids in a fixed order under the root. It stops at
 * the first one that is absent and throws a NullPointerException naming that field. Only when all
 * are found does it call the private constructor, so every public field is non-null and points
 * into the tree returned by getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PercentProgressBar;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutDealBitBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the view it receives; callers
   * read it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExchangeTxt;

  @NonNull
  public final EditText etMakeNum;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final FrameLayout flDepthSelect;

  @NonNull
  public final FrameLayout flLend;

  @NonNull
  public final FrameLayout flSpinnerType;

  @NonNull
  public final FrameLayout flUnable;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final ImageView ivDepthType;

  @NonNull
  public final ImageView ivLendQues;

  @NonNull
  public final ImageView ivLendType;

  @NonNull
  public final ImageView ivQues;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * this list.
   */
  @NonNull
  public final RecyclerView listDepth;

  /**
   * Each field is typed by the view it binds, not by its prefix: this one is a ConstraintLayout,
   * and llNum below is a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final LinearLayout llMakePrice;

  @NonNull
  public final FrameLayout llNum;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  /**
   * Bound from R.id.stepsView, the one id here written in camelCase rather than snake_case.
   */
  @NonNull
  public final PercentProgressBar stepsView;

  @NonNull
  public final RadioGroup tab1;

  /**
   * tvDanwei and tvDanwie are two separate views bound from the distinct ids tv_danwei and
   * tv_danwie; a layout missing either id makes bind throw with that field's name.
   */
  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDanwie;

  /**
   * AppCompatTextView rather than plain TextView, as is tvTip2. The declared type must match the
   * layout element, or the assignment from findViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvData;

  /**
   * Despite the tv prefix this is an ImageView, like tvMakeDeduct, tvMakePlus and tvPlus, so
   * TextView methods are not available on these fields.
   */
  @NonNull
  public final ImageView tvDeduct;

  @NonNull
  public final TextView tvExchangeType;

  @NonNull
  public final TextView tvLend;

  @NonNull
  public final ImageView tvMakeDeduct;

  @NonNull
  public final ImageView tvMakePlus;

  /**
   * tvMakeTip and tvMaketTip are distinct views from the ids tv_make_tip and tv_maket_tip.
   */
  @NonNull
  public final TextView tvMakeTip;

  @NonNull
  public final TextView tvMaketTip;

  /**
   * A ProgressButton from the app's widget package, not a TextView, despite its prefix.
   */
  @NonNull
  public final ProgressButton tvOper;

  @NonNull
  public final ImageView tvPlus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final TextView tvTop;

  private LayoutDealBitBinding(@NonNull LinearLayout rootView, @NonNull EditText etExchangeTxt,
      @NonNull EditText etMakeNum, @NonNull EditText etNum, @NonNull EditText etNum2,
      @NonNull FrameLayout flDepthSelect, @NonNull FrameLayout flLend,
      @NonNull FrameLayout flSpinnerType, @NonNull FrameLayout flUnable,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowBottom, @NonNull ImageView ivDepthType,
      @NonNull ImageView ivLendQues, @NonNull ImageView ivLendType, @NonNull ImageView ivQues,
      @NonNull RecyclerView listDepth, @NonNull ConstraintLayout llLeft,
      @NonNull LinearLayout llMakePrice, @NonNull FrameLayout llNum, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llTotal, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull PercentProgressBar stepsView, @NonNull RadioGroup tab1,
      @NonNull TextView tvDanwei, @NonNull TextView tvDanwie, @NonNull AppCompatTextView tvData,
      @NonNull ImageView tvDeduct, @NonNull TextView tvExchangeType, @NonNull TextView tvLend,
      @NonNull ImageView tvMakeDeduct, @NonNull ImageView tvMakePlus, @NonNull TextView tvMakeTip,
      @NonNull TextView tvMaketTip, @NonNull ProgressButton tvOper, @NonNull ImageView tvPlus,
      @NonNull TextView tvTip, @NonNull AppCompatTextView tvTip2, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.etExchangeTxt = etExchangeTxt;
    this.etMakeNum = etMakeNum;
    this.etNum = etNum;
    this.etNum2 = etNum2;
    this.flDepthSelect = flDepthSelect;
    this.flLend = flLend;
    this.flSpinnerType = flSpinnerType;
    this.flUnable = flUnable;
    this.ivArrow = ivArrow;
    this.ivArrowBottom = ivArrowBottom;
    this.ivDepthType = ivDepthType;
    this.ivLendQues = ivLendQues;
    this.ivLendType = ivLendType;
    this.ivQues = ivQues;
    this.listDepth = listDepth;
    this.llLeft = llLeft;
    this.llMakePrice = llMakePrice;
    this.llNum = llNum;
    this.llPrice = llPrice;
    this.llRight = llRight;
    this.llTotal = llTotal;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.stepsView = stepsView;
    this.tab1 = tab1;
    this.tvDanwei = tvDanwei;
    this.tvDanwie = tvDanwie;
    this.tvData = tvData;
    this.tvDeduct = tvDeduct;
    this.tvExchangeType = tvExchangeType;
    this.tvLend = tvLend;
    this.tvMakeDeduct = tvMakeDeduct;
    this.tvMakePlus = tvMakePlus;
    this.tvMakeTip = tvMakeTip;
    this.tvMaketTip = tvMaketTip;
    this.tvOper = tvOper;
    this.tvPlus = tvPlus;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTop = tvTop;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type of
   * ViewBinding so callers can pass it to setContentView or addView without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no container
   * to resolve against; use the three-argument form when the root will sit inside a known parent.
   */
  @NonNull
  public static LayoutDealBitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree and binds it in one call. When attachToParent is true, parent must be
   * non-null, since it is used directly to add the root.
   */
  @NonNull
  public static LayoutDealBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false applies parent's layout params to the root but
    // still returns the root itself. With true, LayoutInflater would return parent, and bind would
    // receive parent instead of the layout root.
    View root = inflater.inflate(R.layout.layout_deal_bit, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a missing view still throws after the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids, whether it was inflated here or elsewhere.
   * The root must itself be a LinearLayout, or the cast before the constructor throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static LayoutDealBitBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String missingView;
    // The labeled block serves as an early exit. Each failed lookup sets missingView and breaks
    // out to the throw, while success falls through to the return inside the block, so code after
    // the block runs only on failure.
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first null, so only one
      // missing id is reported per call. If etNum and tvTop were both absent, the message names
      // etNum, and tvTop surfaces only after etNum is restored.
      id = R.id.et_exchange_txt;
      // findViewById checks rootView itself and then its descendants; if two views in the tree
      // share an id, only one of them is bound.
      EditText etExchangeTxt = rootView.findViewById(id);
      if (etExchangeTxt == null) {
        missingView = "etExchangeTxt";
        break missingId;
      }

      id = R.id.et_make_num;
      EditText etMakeNum = rootView.findViewById(id);
      if (etMakeNum == null) {
        missingView = "etMakeNum";
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        missingView = "etNum";
        break missingId;
      }

      id = R.id.et_num2;
      EditText etNum2 = rootView.findViewById(id);
      if (etNum2 == null) {
        missingView = "etNum2";
        break missingId;
      }

      id = R.id.fl_depth_select;
      FrameLayout flDepthSelect = rootView.findViewById(id);
      if (flDepthSelect == null) {
        missingView = "flDepthSelect";
        break missingId;
      }

      id = R.id.fl_lend;
      FrameLayout flLend = rootView.findViewById(id);
      if (flLend == null) {
        missingView = "flLend";
        break missingId;
      }

      id = R.id.fl_spinner_type;
      FrameLayout flSpinnerType = rootView.findViewById(id);
      if (flSpinnerType == null) {
        missingView = "flSpinnerType";
        break missingId;
      }

      id = R.id.fl_unable;
      FrameLayout flUnable = rootView.findViewById(id);
      if (flUnable == null) {
        missingView = "flUnable";
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        missingView = "ivArrow";
        break missingId;
      }

      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = rootView.findViewById(id);
      if (ivArrowBottom == null) {
        missingView = "ivArrowBottom";
        break missingId;
      }

      id = R.id.iv_depth_type;
      ImageView ivDepthType = rootView.findViewById(id);
      if (ivDepthType == null) {
        missingView = "ivDepthType";
        break missingId;
      }

      id = R.id.iv_lend_ques;
      ImageView ivLendQues = rootView.findViewById(id);
      if (ivLendQues == null) {
        missingView = "ivLendQues";
        break missingId;
      }

      id = R.id.iv_lend_type;
      ImageView ivLendType = rootView.findViewById(id);
      if (ivLendType == null) {
        missingView = "ivLendType";
        break missingId;
      }

      id = R.id.iv_ques;
      ImageView ivQues = rootView.findViewById(id);
      if (ivQues == null) {
        missingView = "ivQues";
        break missingId;
      }

      id = R.id.list_depth;
      RecyclerView listDepth = rootView.findViewById(id);
      if (listDepth == null) {
        missingView = "listDepth";
        break missingId;
      }

      id = R.id.ll_left;
      ConstraintLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        missingView = "llLeft";
        break missingId;
      }

      id = R.id.ll_make_price;
      LinearLayout llMakePrice = rootView.findViewById(id);
      if (llMakePrice == null) {
        missingView = "llMakePrice";
        break missingId;
      }

      id = R.id.ll_num;
      FrameLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        missingView = "llNum";
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        missingView = "llPrice";
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        missingView = "llRight";
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = rootView.findViewById(id);
      if (llTotal == null) {
        missingView = "llTotal";
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = rootView.findViewById(id);
      if (rbLeft == null) {
        missingView = "rbLeft";
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = rootView.findViewById(id);
      if (rbRight == null) {
        missingView = "rbRight";
        break missingId;
      }

      id = R.id.stepsView;
      PercentProgressBar stepsView = rootView.findViewById(id);
      if (stepsView == null) {
        missingView = "stepsView";
        break missingId;
      }

      id = R.id.tab1;
      RadioGroup tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        missingView = "tab1";
        break missingId;
      }

      id = R.id.tv_danwei;
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
        missingView = "tvDanwei";
        break missingId;
      }

      id = R.id.tv_danwie;
      TextView tvDanwie = rootView.findViewById(id);
      if (tvDanwie == null) {
        missingView = "tvDanwie";
        break missingId;
      }

      id = R.id.tv_data;
      AppCompatTextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        missingView = "tvData";
        break missingId;
      }

      id = R.id.tv_deduct;
      ImageView tvDeduct = rootView.findViewById(id);
      if (tvDeduct == null) {
        missingView = "tvDeduct";
        break missingId;
      }

      id = R.id.tv_exchange_type;
      TextView tvExchangeType = rootView.findViewById(id);
      if (tvExchangeType == null) {
        missingView = "tvExchangeType";
        break missingId;
      }

      id = R.id.tv_lend;
      TextView tvLend = rootView.findViewById(id);
      if (tvLend == null) {
        missingView = "tvLend";
        break missingId;
      }

      id = R.id.tv_make_deduct;
      ImageView tvMakeDeduct = rootView.findViewById(id);
      if (tvMakeDeduct == null) {
        missingView = "tvMakeDeduct";
        break missingId;
      }

      id = R.id.tv_make_plus;
      ImageView tvMakePlus = rootView.findViewById(id);
      if (tvMakePlus == null) {
        missingView = "tvMakePlus";
        break missingId;
      }

      id = R.id.tv_make_tip;
      TextView tvMakeTip = rootView.findViewById(id);
      if (tvMakeTip == null) {
        missingView = "tvMakeTip";
        break missingId;
      }

      id = R.id.tv_maket_tip;
      TextView tvMaketTip = rootView.findViewById(id);
      if (tvMaketTip == null) {
        missingView = "tvMaketTip";
        break missingId;
      }

      id = R.id.tv_oper;
      ProgressButton tvOper = rootView.findViewById(id);
      if (tvOper == null) {
        missingView = "tvOper";
        break missingId;
      }

      id = R.id.tv_plus;
      ImageView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        missingView = "tvPlus";
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingView = "tvTip";
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        missingView = "tvTip2";
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        missingView = "tvTop";
        break missingId;
      }

      // Reached only when all 40 lookups have succeeded. The cast assumes the layout root is a
      // LinearLayout, and the argument order mirrors the constructor parameters one for one.
      return new LayoutDealBitBinding((LinearLayout) rootView, etExchangeTxt, etMakeNum, etNum,
          etNum2, flDepthSelect, flLend, flSpinnerType, flUnable, ivArrow, ivArrowBottom,
          ivDepthType, ivLendQues, ivLendType, ivQues, listDepth, llLeft, llMakePrice, llNum,
          llPrice, llRight, llTotal, rbLeft, rbRight, stepsView, tab1, tvDanwei, tvDanwie, tvData,
          tvDeduct, tvExchangeType, tvLend, tvMakeDeduct, tvMakePlus, tvMakeTip, tvMaketTip, tvOper,
          tvPlus, tvTip, tvTip2, tvTop);
    }
    // Reports the field name, not the numeric id: a missing tv_tip, for example, produces "Missing
    // required view with ID: tvTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
