/*
 * Connects the views of the fragment_exchange layout to typed fields so that calling code can use
 * them without its own lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind. Both paths end in bind, which looks up each
 * required view by ID, stops at the first one that is absent, and otherwise passes all of them to
 * the private constructor. The resulting object does not change: every field is final and set
 * once, and getRoot hands back the LinearLayout that roots the tree.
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

/**
 * Instances can only come from bind, since the constructor is private, so a
 * FragmentExchangeBinding always holds a non-null reference in every field.
 */
public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the inflated tree; bind casts the view it receives to this type, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMakeNum;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final FrameLayout flDepthSelect;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final ImageView ivDepthType;

  /**
   * Typed as FrameLayout, unlike the ImageView fields beside it; bind assigns whatever view
   * carries R.id.iv_fix, so that view must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout ivFix;

  @NonNull
  public final ImageView ivQues;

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
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView spinner;

  @NonNull
  public final PercentProgressBar stepsView;

  @NonNull
  public final RadioGroup tab1;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final ProgressButton tvBuy;

  @NonNull
  public final TextView tvDanwie;

  @NonNull
  public final AppCompatTextView tvData;

  /**
   * Declared as ImageView, as are tvMakeDeduct, tvMakePlus and tvPlus, so TextView methods are not
   * available through these fields.
   */
  @NonNull
  public final ImageView tvDeduct;

  @NonNull
  public final TextView tvExchangeTxt;

  @NonNull
  public final ImageView tvMakeDeduct;

  @NonNull
  public final ImageView tvMakePlus;

  @NonNull
  public final TextView tvMakeTip;

  @NonNull
  public final TextView tvMaketTip;

  @NonNull
  public final ImageView tvPlus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTop;

  /**
   * Only bind calls this, after confirming each argument is non-null; the constructor itself just
   * stores references and checks nothing.
   */
  private FragmentExchangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etMakeNum,
      @NonNull EditText etNum, @NonNull EditText etNum2, @NonNull FrameLayout flDepthSelect,
      @NonNull ImageView ivArrowBottom, @NonNull ImageView ivDepthType, @NonNull FrameLayout ivFix,
      @NonNull ImageView ivQues, @NonNull ConstraintLayout llLeft,
      @NonNull LinearLayout llMakePrice, @NonNull FrameLayout llNum, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llRight, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RecyclerView rlList, @NonNull TextView spinner, @NonNull PercentProgressBar stepsView,
      @NonNull RadioGroup tab1, @NonNull TextView tvAmountTag, @NonNull ProgressButton tvBuy,
      @NonNull TextView tvDanwie, @NonNull AppCompatTextView tvData, @NonNull ImageView tvDeduct,
      @NonNull TextView tvExchangeTxt, @NonNull ImageView tvMakeDeduct,
      @NonNull ImageView tvMakePlus, @NonNull TextView tvMakeTip, @NonNull TextView tvMaketTip,
      @NonNull ImageView tvPlus, @NonNull TextView tvTip, @NonNull TextView tvTip2,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.etMakeNum = etMakeNum;
    this.etNum = etNum;
    this.etNum2 = etNum2;
    this.flDepthSelect = flDepthSelect;
    this.ivArrowBottom = ivArrowBottom;
    this.ivDepthType = ivDepthType;
    this.ivFix = ivFix;
    this.ivQues = ivQues;
    this.llLeft = llLeft;
    this.llMakePrice = llMakePrice;
    this.llNum = llNum;
    this.llPrice = llPrice;
    this.llRight = llRight;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rlList = rlList;
    this.spinner = spinner;
    this.stepsView = stepsView;
    this.tab1 = tab1;
    this.tvAmountTag = tvAmountTag;
    this.tvBuy = tvBuy;
    this.tvDanwie = tvDanwie;
    this.tvData = tvData;
    this.tvDeduct = tvDeduct;
    this.tvExchangeTxt = tvExchangeTxt;
    this.tvMakeDeduct = tvMakeDeduct;
    this.tvMakePlus = tvMakePlus;
    this.tvMakeTip = tvMakeTip;
    this.tvMaketTip = tvMaketTip;
    this.tvPlus = tvPlus;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, already cast to LinearLayout, which
    // satisfies the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout
    // parameters generated from a parent ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always left to the lines below. With attachToRoot false the inflater returns the layout's
    // own root rather than the parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException; the view is attached before bind checks its children, so a missing
      // view still leaves it added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw below. Lookups run in
    // a fixed order, so with several views missing only the first is reported, for example
    // etMakeNum before etNum.
    missingId: {
    // findViewById searches rootView and its descendants and returns null when no view carries the
    // ID. The result is assigned without an explicit cast, so a view of another class under this
    // ID fails with ClassCastException rather than with the missing-view error.
    EditText etMakeNum = rootView.findViewById(R.id.et_make_num);
    if (etMakeNum == null) {
      missingId = "etMakeNum";
      break missingId;
    }
    EditText etNum = rootView.findViewById(R.id.et_num);
    if (etNum == null) {
      missingId = "etNum";
      break missingId;
    }
    EditText etNum2 = rootView.findViewById(R.id.et_num2);
    if (etNum2 == null) {
      missingId = "etNum2";
      break missingId;
    }
    FrameLayout flDepthSelect = rootView.findViewById(R.id.fl_depth_select);
    if (flDepthSelect == null) {
      missingId = "flDepthSelect";
      break missingId;
    }
    ImageView ivArrowBottom = rootView.findViewById(R.id.iv_arrow_bottom);
    if (ivArrowBottom == null) {
      missingId = "ivArrowBottom";
      break missingId;
    }
    ImageView ivDepthType = rootView.findViewById(R.id.iv_depth_type);
    if (ivDepthType == null) {
      missingId = "ivDepthType";
      break missingId;
    }
    FrameLayout ivFix = rootView.findViewById(R.id.iv_fix);
    if (ivFix == null) {
      missingId = "ivFix";
      break missingId;
    }
    ImageView ivQues = rootView.findViewById(R.id.iv_ques);
    if (ivQues == null) {
      missingId = "ivQues";
      break missingId;
    }
    ConstraintLayout llLeft = rootView.findViewById(R.id.ll_left);
    if (llLeft == null) {
      missingId = "llLeft";
      break missingId;
    }
    LinearLayout llMakePrice = rootView.findViewById(R.id.ll_make_price);
    if (llMakePrice == null) {
      missingId = "llMakePrice";
      break missingId;
    }
    FrameLayout llNum = rootView.findViewById(R.id.ll_num);
    if (llNum == null) {
      missingId = "llNum";
      break missingId;
    }
    LinearLayout llPrice = rootView.findViewById(R.id.ll_price);
    if (llPrice == null) {
      missingId = "llPrice";
      break missingId;
    }
    LinearLayout llRight = rootView.findViewById(R.id.ll_right);
    if (llRight == null) {
      missingId = "llRight";
      break missingId;
    }
    RadioButton rbLeft = rootView.findViewById(R.id.rb_left);
    if (rbLeft == null) {
      missingId = "rbLeft";
      break missingId;
    }
    RadioButton rbRight = rootView.findViewById(R.id.rb_right);
    if (rbRight == null) {
      missingId = "rbRight";
      break missingId;
    }
    RecyclerView rlList = rootView.findViewById(R.id.rl_list);
    if (rlList == null) {
      missingId = "rlList";
      break missingId;
    }
    TextView spinner = rootView.findViewById(R.id.spinner);
    if (spinner == null) {
      missingId = "spinner";
      break missingId;
    }
    // Unlike the snake_case IDs around it, this lookup uses the resource name stepsView as
    // written, so renaming that ID in the layout breaks this line at compile time.
    PercentProgressBar stepsView = rootView.findViewById(R.id.stepsView);
    if (stepsView == null) {
      missingId = "stepsView";
      break missingId;
    }
    RadioGroup tab1 = rootView.findViewById(R.id.tab1);
    if (tab1 == null) {
      missingId = "tab1";
      break missingId;
    }
    TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
    if (tvAmountTag == null) {
      missingId = "tvAmountTag";
      break missingId;
    }
    // Custom widgets such as this ProgressButton and the PercentProgressBar above are looked up
    // like framework ones; the layout must declare these classes, or subclasses of them, for the
    // assignment to succeed.
    ProgressButton tvBuy = rootView.findViewById(R.id.tv_buy);
    if (tvBuy == null) {
      missingId = "tvBuy";
      break missingId;
    }
    TextView tvDanwie = rootView.findViewById(R.id.tv_danwie);
    if (tvDanwie == null) {
      missingId = "tvDanwie";
      break missingId;
    }
    AppCompatTextView tvData = rootView.findViewById(R.id.tv_data);
    if (tvData == null) {
      missingId = "tvData";
      break missingId;
    }
    ImageView tvDeduct = rootView.findViewById(R.id.tv_deduct);
    if (tvDeduct == null) {
      missingId = "tvDeduct";
      break missingId;
    }
    TextView tvExchangeTxt = rootView.findViewById(R.id.tv_exchange_txt);
    if (tvExchangeTxt == null) {
      missingId = "tvExchangeTxt";
      break missingId;
    }
    ImageView tvMakeDeduct = rootView.findViewById(R.id.tv_make_deduct);
    if (tvMakeDeduct == null) {
      missingId = "tvMakeDeduct";
      break missingId;
    }
    ImageView tvMakePlus = rootView.findViewById(R.id.tv_make_plus);
    if (tvMakePlus == null) {
      missingId = "tvMakePlus";
      break missingId;
    }
    TextView tvMakeTip = rootView.findViewById(R.id.tv_make_tip);
    if (tvMakeTip == null) {
      missingId = "tvMakeTip";
      break missingId;
    }
    TextView tvMaketTip = rootView.findViewById(R.id.tv_maket_tip);
    if (tvMaketTip == null) {
      missingId = "tvMaketTip";
      break missingId;
    }
    ImageView tvPlus = rootView.findViewById(R.id.tv_plus);
    if (tvPlus == null) {
      missingId = "tvPlus";
      break missingId;
    }
    TextView tvTip = rootView.findViewById(R.id.tv_tip);
    if (tvTip == null) {
      missingId = "tvTip";
      break missingId;
    }
    TextView tvTip2 = rootView.findViewById(R.id.tv_tip2);
    if (tvTip2 == null) {
      missingId = "tvTip2";
      break missingId;
    }
    TextView tvTop = rootView.findViewById(R.id.tv_top);
    if (tvTop == null) {
      missingId = "tvTop";
      break missingId;
    }
    // Reached only when every lookup found a view. The cast assumes rootView is a LinearLayout;
    // any other root type throws ClassCastException here, after all children have been found.
    return new FragmentExchangeBinding((LinearLayout) rootView, etMakeNum, etNum, etNum2,
        flDepthSelect, ivArrowBottom, ivDepthType, ivFix, ivQues, llLeft, llMakePrice, llNum,
        llPrice, llRight, rbLeft, rbRight, rlList, spinner, stepsView, tab1, tvAmountTag, tvBuy,
        tvDanwie, tvData, tvDeduct, tvExchangeTxt, tvMakeDeduct, tvMakePlus, tvMakeTip, tvMaketTip,
        tvPlus, tvTip, tvTip2, tvTop);
    }
    // Reached only through a break, so missingId is always assigned here. The message carries the
    // field name rather than the resource name, for example "Missing required view with ID: tvTop"
    // when R.id.tv_top is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
