/*
 * Holds typed references to the 39 child views of the activity_tibi layout, plus its
 * RelativeLayout root. The inflate overloads build the tree from R.layout.activity_tibi and pass
 * its root to bind. bind resolves every child by ID in a fixed order and passes them all to the
 * private constructor, which stores them in final fields. Callers therefore get a binding only
 * when every view exists with the expected class. Otherwise they get a NullPointerException naming
 * the first missing field, or a ClassCastException from a type mismatch.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.utils.TextViewDrawable;
import com.calvonix.zcoin.widget.HoriazonalFlowLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityTibiBinding implements ViewBinding {
  /**
   * Private, returned only through getRoot. bind casts the inflated root to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etNm, evAddressFuck and tvMomo are the only EditText fields in this binding.
   */
  @NonNull
  public final EditText etNm;

  @NonNull
  public final EditText evAddressFuck;

  @NonNull
  public final FrameLayout flChains;

  @NonNull
  public final FrameLayout flDiscount;

  /**
   * Declared as a RelativeLayout, unlike the FrameLayout fields flChains and flDiscount that share
   * its prefix.
   */
  @NonNull
  public final RelativeLayout flSelect;

  /**
   * Typed as HoriazonalFlowLayout from the project's widget package. A plain layout with the
   * fuck_flow ID would fail the cast in bind.
   */
  @NonNull
  public final HoriazonalFlowLayout fuckFlow;

  @NonNull
  public final ImageView ivBoxDiscount;

  @NonNull
  public final ImageView ivLine;

  /**
   * Declared as a TextView despite its prefix, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView ivQues;

  @NonNull
  public final ImageView ivSaomiao;

  /**
   * llBottom and llSelect are ConstraintLayouts, while llTagData is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llSelect;

  @NonNull
  public final LinearLayout llTagData;

  @NonNull
  public final TextView tvAll;

  /**
   * tvAllFree, tvData and tvFreeLimit are the three fields typed as TextViewDrawable from the
   * project's utils package.
   */
  @NonNull
  public final TextViewDrawable tvAllFree;

  @NonNull
  public final TextView tvAmountDao;

  @NonNull
  public final TextView tvBi;

  @NonNull
  public final TextView tvChain;

  /**
   * Keeps the narrower AppCompatTextView type, so the layout's tv_chain_tag view must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvChainTag;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvDaoAmountTag;

  @NonNull
  public final TextViewDrawable tvData;

  @NonNull
  public final TextView tvDiscountCoin;

  @NonNull
  public final TextView tvDiscountReplace;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTag;

  @NonNull
  public final TextViewDrawable tvFreeLimit;

  /**
   * Typed as the project's ProgressButton rather than a TextView, despite its prefix.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvIdentityTip;

  @NonNull
  public final TextView tvKeyong;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final EditText tvMomo;

  @NonNull
  public final TextView tvMomoTag;

  /**
   * Declared as an ImageView despite its prefix.
   */
  @NonNull
  public final ImageView tvSelect;

  @NonNull
  public final TextView tvSelectCoin;

  @NonNull
  public final TextView tvUnvdalite;

  /**
   * vAddress, vBottom and vChain are kept as plain View, so any view class in the layout satisfies
   * their lookups.
   */
  @NonNull
  public final View vAddress;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vChain;

  /**
   * Takes 40 arguments by position. Many share a type, such as tvFee and tvFeeTag, so swapping two
   * in the call in bind would still compile but wire the wrong views.
   */
  private ActivityTibiBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNm,
      @NonNull EditText evAddressFuck, @NonNull FrameLayout flChains,
      @NonNull FrameLayout flDiscount, @NonNull RelativeLayout flSelect,
      @NonNull HoriazonalFlowLayout fuckFlow, @NonNull ImageView ivBoxDiscount,
      @NonNull ImageView ivLine, @NonNull TextView ivQues, @NonNull ImageView ivSaomiao,
      @NonNull ConstraintLayout llBottom, @NonNull ConstraintLayout llSelect,
      @NonNull LinearLayout llTagData, @NonNull TextView tvAll, @NonNull TextViewDrawable tvAllFree,
      @NonNull TextView tvAmountDao, @NonNull TextView tvBi, @NonNull TextView tvChain,
      @NonNull AppCompatTextView tvChainTag, @NonNull TextView tvCoinName,
      @NonNull TextView tvDaoAmountTag, @NonNull TextViewDrawable tvData,
      @NonNull TextView tvDiscountCoin, @NonNull TextView tvDiscountReplace,
      @NonNull TextView tvFee, @NonNull TextView tvFeeTag, @NonNull TextViewDrawable tvFreeLimit,
      @NonNull ProgressButton tvGo, @NonNull TextView tvIdentityTip, @NonNull TextView tvKeyong,
      @NonNull TextView tvMark, @NonNull EditText tvMomo, @NonNull TextView tvMomoTag,
      @NonNull ImageView tvSelect, @NonNull TextView tvSelectCoin, @NonNull TextView tvUnvdalite,
      @NonNull View vAddress, @NonNull View vBottom, @NonNull View vChain) {
    this.rootView = rootView;
    this.etNm = etNm;
    this.evAddressFuck = evAddressFuck;
    this.flChains = flChains;
    this.flDiscount = flDiscount;
    this.flSelect = flSelect;
    this.fuckFlow = fuckFlow;
    this.ivBoxDiscount = ivBoxDiscount;
    this.ivLine = ivLine;
    this.ivQues = ivQues;
    this.ivSaomiao = ivSaomiao;
    this.llBottom = llBottom;
    this.llSelect = llSelect;
    this.llTagData = llTagData;
    this.tvAll = tvAll;
    this.tvAllFree = tvAllFree;
    this.tvAmountDao = tvAmountDao;
    this.tvBi = tvBi;
    this.tvChain = tvChain;
    this.tvChainTag = tvChainTag;
    this.tvCoinName = tvCoinName;
    this.tvDaoAmountTag = tvDaoAmountTag;
    this.tvData = tvData;
    this.tvDiscountCoin = tvDiscountCoin;
    this.tvDiscountReplace = tvDiscountReplace;
    this.tvFee = tvFee;
    this.tvFeeTag = tvFeeTag;
    this.tvFreeLimit = tvFreeLimit;
    this.tvGo = tvGo;
    this.tvIdentityTip = tvIdentityTip;
    this.tvKeyong = tvKeyong;
    this.tvMark = tvMark;
    this.tvMomo = tvMomo;
    this.tvMomoTag = tvMomoTag;
    this.tvSelect = tvSelect;
    this.tvSelectCoin = tvSelectCoin;
    this.tvUnvdalite = tvUnvdalite;
    this.vAddress = vAddress;
    this.vBottom = vBottom;
    this.vChain = vChain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTibiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because LayoutInflater returns the parent when it attaches, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_tibi, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTibiBinding bind(@NonNull View rootView) {
    // The field name of the view being looked up is kept for the error message.
    int id;
    String missingId;
    // Each of the 39 lookups breaks out of this labeled block on null. Control reaches the return
    // only if none break.
    missingId: {
      id = R.id.et_nm;
      missingId = "etNm";
      // findViewById searches rootView and its descendants. The result is cast to the local's
      // declared type, so a view with this ID of another class throws ClassCastException instead
      // of reaching the missing-view path.
      EditText etNm = rootView.findViewById(id);
      if (etNm == null) {
        break missingId;
      }

      id = R.id.ev_address_fuck;
      missingId = "evAddressFuck";
      EditText evAddressFuck = rootView.findViewById(id);
      if (evAddressFuck == null) {
        break missingId;
      }

      id = R.id.fl_chains;
      missingId = "flChains";
      FrameLayout flChains = rootView.findViewById(id);
      if (flChains == null) {
        break missingId;
      }

      id = R.id.fl_discount;
      missingId = "flDiscount";
      FrameLayout flDiscount = rootView.findViewById(id);
      if (flDiscount == null) {
        break missingId;
      }

      id = R.id.fl_select;
      missingId = "flSelect";
      RelativeLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.fuck_flow;
      missingId = "fuckFlow";
      HoriazonalFlowLayout fuckFlow = rootView.findViewById(id);
      if (fuckFlow == null) {
        break missingId;
      }

      id = R.id.iv_box_discount;
      missingId = "ivBoxDiscount";
      ImageView ivBoxDiscount = rootView.findViewById(id);
      if (ivBoxDiscount == null) {
        break missingId;
      }

      id = R.id.iv_line;
      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_ques;
      missingId = "ivQues";
      // Looked up as a TextView, so the iv_ques view in the layout must be a TextView or a
      // subclass.
      TextView ivQues = rootView.findViewById(id);
      if (ivQues == null) {
        break missingId;
      }

      id = R.id.iv_saomiao;
      missingId = "ivSaomiao";
      ImageView ivSaomiao = rootView.findViewById(id);
      if (ivSaomiao == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingId = "llBottom";
      ConstraintLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_select;
      missingId = "llSelect";
      ConstraintLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_tag_data;
      missingId = "llTagData";
      LinearLayout llTagData = rootView.findViewById(id);
      if (llTagData == null) {
        break missingId;
      }

      id = R.id.tv_all;
      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_free;
      missingId = "tvAllFree";
      TextViewDrawable tvAllFree = rootView.findViewById(id);
      if (tvAllFree == null) {
        break missingId;
      }

      id = R.id.tv_amount_dao;
      missingId = "tvAmountDao";
      TextView tvAmountDao = rootView.findViewById(id);
      if (tvAmountDao == null) {
        break missingId;
      }

      id = R.id.tv_bi;
      missingId = "tvBi";
      TextView tvBi = rootView.findViewById(id);
      if (tvBi == null) {
        break missingId;
      }

      id = R.id.tv_chain;
      missingId = "tvChain";
      TextView tvChain = rootView.findViewById(id);
      if (tvChain == null) {
        break missingId;
      }

      id = R.id.tv_chain_tag;
      missingId = "tvChainTag";
      AppCompatTextView tvChainTag = rootView.findViewById(id);
      if (tvChainTag == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      missingId = "tvCoinName";
      TextView tvCoinName = rootView.findViewById(id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_dao_amount_tag;
      missingId = "tvDaoAmountTag";
      TextView tvDaoAmountTag = rootView.findViewById(id);
      if (tvDaoAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_data;
      missingId = "tvData";
      TextViewDrawable tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_discount_coin;
      missingId = "tvDiscountCoin";
      TextView tvDiscountCoin = rootView.findViewById(id);
      if (tvDiscountCoin == null) {
        break missingId;
      }

      id = R.id.tv_discount_replace;
      missingId = "tvDiscountReplace";
      TextView tvDiscountReplace = rootView.findViewById(id);
      if (tvDiscountReplace == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      missingId = "tvFee";
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_tag;
      missingId = "tvFeeTag";
      TextView tvFeeTag = rootView.findViewById(id);
      if (tvFeeTag == null) {
        break missingId;
      }

      id = R.id.tv_free_limit;
      missingId = "tvFreeLimit";
      TextViewDrawable tvFreeLimit = rootView.findViewById(id);
      if (tvFreeLimit == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      // The tv_go view must be a ProgressButton, or this assignment throws ClassCastException.
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_identity_tip;
      missingId = "tvIdentityTip";
      TextView tvIdentityTip = rootView.findViewById(id);
      if (tvIdentityTip == null) {
        break missingId;
      }

      id = R.id.tv_keyong;
      missingId = "tvKeyong";
      TextView tvKeyong = rootView.findViewById(id);
      if (tvKeyong == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_momo;
      missingId = "tvMomo";
      EditText tvMomo = rootView.findViewById(id);
      if (tvMomo == null) {
        break missingId;
      }

      id = R.id.tv_momo_tag;
      missingId = "tvMomoTag";
      TextView tvMomoTag = rootView.findViewById(id);
      if (tvMomoTag == null) {
        break missingId;
      }

      id = R.id.tv_select;
      missingId = "tvSelect";
      // The tv_select view must be an ImageView for this lookup to succeed.
      ImageView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_coin;
      missingId = "tvSelectCoin";
      TextView tvSelectCoin = rootView.findViewById(id);
      if (tvSelectCoin == null) {
        break missingId;
      }

      id = R.id.tv_unvdalite;
      missingId = "tvUnvdalite";
      TextView tvUnvdalite = rootView.findViewById(id);
      if (tvUnvdalite == null) {
        break missingId;
      }

      id = R.id.v_address;
      missingId = "vAddress";
      View vAddress = rootView.findViewById(id);
      if (vAddress == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      missingId = "vBottom";
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_chain;
      missingId = "vChain";
      View vChain = rootView.findViewById(id);
      if (vChain == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. rootView must be a
      // RelativeLayout, or this cast throws after every child was found.
      return new ActivityTibiBinding((RelativeLayout) rootView, etNm, evAddressFuck, flChains,
          flDiscount, flSelect, fuckFlow, ivBoxDiscount, ivLine, ivQues, ivSaomiao, llBottom,
          llSelect, llTagData, tvAll, tvAllFree, tvAmountDao, tvBi, tvChain, tvChainTag,
          tvCoinName, tvDaoAmountTag, tvData, tvDiscountCoin, tvDiscountReplace, tvFee, tvFeeTag,
          tvFreeLimit, tvGo, tvIdentityTip, tvKeyong, tvMark, tvMomo, tvMomoTag, tvSelect,
          tvSelectCoin, tvUnvdalite, vAddress, vBottom, vChain);
    }
    // Reached only through a break. missingId names the first absent view in lookup order: if
    // tv_fee and v_chain are both missing, the message ends in "tvFee".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
