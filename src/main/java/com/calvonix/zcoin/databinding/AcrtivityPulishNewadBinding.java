/*
 * Holds typed references to the views of the acrtivity_pulish_newad layout, so callers reach them
 * as fields instead of searching the tree again. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * tree that is already inflated. bind looks up each required view by id in a fixed order, stops at
 * the first one that is missing and throws, and otherwise passes all of them to the private
 * constructor. The nested price section is exposed as its own LayoutOtcpriceMethodBinding rather
 * than as a plain view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class AcrtivityPulishNewadBinding implements ViewBinding {
  /**
   * The same object that was passed to bind and is returned by getRoot; bind casts it to
   * RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field is final and is set once by the constructor from a non-null lookup in bind,
   * so it refers to a view in this root's tree for as long as the binding exists.
   */
  @NonNull
  public final CheckBox ckBigAd;

  @NonNull
  public final CheckBox ckCard;

  @NonNull
  public final CheckBox ckTopAd;

  @NonNull
  public final CheckBox ckWx;

  @NonNull
  public final CheckBox ckZhi;

  /**
   * Holds a binding wrapped around the view found under constraint_price, so its children are
   * reached through this object rather than by searching the tree again.
   */
  @NonNull
  public final LayoutOtcpriceMethodBinding constraintPrice;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etAmountHigh;

  @NonNull
  public final EditText etAmountLow;

  @NonNull
  public final TextView etPriceClick;

  @NonNull
  public final TextView tvAmountDanwei;

  @NonNull
  public final TextView tvAmountHighDanwei;

  @NonNull
  public final TextView tvAmountLowDanwei;

  @NonNull
  public final TextView tvAssetTag;

  @NonNull
  public final AppCompatTextView tvAssetTxt;

  @NonNull
  public final TextView tvBigAd;

  @NonNull
  public final TextView tvFabTag;

  @NonNull
  public final AppCompatTextView tvFabTxt;

  @NonNull
  public final TextView tvFuckCenter;

  @NonNull
  public final TextView tvLimitQues;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final ProgressButton tvNext;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final TextView tvPriceMthodTag;

  @NonNull
  public final TextView tvPriceTag2;

  @NonNull
  public final TextView tvPriceTag3;

  @NonNull
  public final TextView tvTopAd;

  /**
   * The v-prefixed fields are typed as plain View, so bind accepts any view class under their ids,
   * and callers need a cast to use subclass methods.
   */
  @NonNull
  public final View vAsset;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vFab;

  @NonNull
  public final View vMainDivider;

  @NonNull
  public final View vMethod;

  @NonNull
  public final View vTopAd;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores the references.
   */
  private AcrtivityPulishNewadBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox ckBigAd,
      @NonNull CheckBox ckCard, @NonNull CheckBox ckTopAd, @NonNull CheckBox ckWx,
      @NonNull CheckBox ckZhi, @NonNull LayoutOtcpriceMethodBinding constraintPrice,
      @NonNull EditText etAmount, @NonNull EditText etAmountHigh, @NonNull EditText etAmountLow,
      @NonNull TextView etPriceClick, @NonNull TextView tvAmountDanwei,
      @NonNull TextView tvAmountHighDanwei, @NonNull TextView tvAmountLowDanwei,
      @NonNull TextView tvAssetTag, @NonNull AppCompatTextView tvAssetTxt,
      @NonNull TextView tvBigAd, @NonNull TextView tvFabTag, @NonNull AppCompatTextView tvFabTxt,
      @NonNull TextView tvFuckCenter, @NonNull TextView tvLimitQues, @NonNull TextView tvMethod,
      @NonNull ProgressButton tvNext, @NonNull TextView tvNumTag,
      @NonNull TextView tvPriceMthodTag, @NonNull TextView tvPriceTag2,
      @NonNull TextView tvPriceTag3, @NonNull TextView tvTopAd, @NonNull View vAsset,
      @NonNull View vDivider, @NonNull View vFab, @NonNull View vMainDivider,
      @NonNull View vMethod, @NonNull View vTopAd) {
    this.rootLayout = rootLayout;
    this.ckBigAd = ckBigAd;
    this.ckCard = ckCard;
    this.ckTopAd = ckTopAd;
    this.ckWx = ckWx;
    this.ckZhi = ckZhi;
    this.constraintPrice = constraintPrice;
    this.etAmount = etAmount;
    this.etAmountHigh = etAmountHigh;
    this.etAmountLow = etAmountLow;
    this.etPriceClick = etPriceClick;
    this.tvAmountDanwei = tvAmountDanwei;
    this.tvAmountHighDanwei = tvAmountHighDanwei;
    this.tvAmountLowDanwei = tvAmountLowDanwei;
    this.tvAssetTag = tvAssetTag;
    this.tvAssetTxt = tvAssetTxt;
    this.tvBigAd = tvBigAd;
    this.tvFabTag = tvFabTag;
    this.tvFabTxt = tvFabTxt;
    this.tvFuckCenter = tvFuckCenter;
    this.tvLimitQues = tvLimitQues;
    this.tvMethod = tvMethod;
    this.tvNext = tvNext;
    this.tvNumTag = tvNumTag;
    this.tvPriceMthodTag = tvPriceMthodTag;
    this.tvPriceTag2 = tvPriceTag2;
    this.tvPriceTag3 = tvPriceTag3;
    this.tvTopAd = tvTopAd;
    this.vAsset = vAsset;
    this.vDivider = vDivider;
    this.vFab = vFab;
    this.vMainDivider = vMainDivider;
    this.vMethod = vMethod;
    this.vTopAd = vTopAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls give the same view.
    return rootLayout;
  }

  @NonNull
  public static AcrtivityPulishNewadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no layout parameters are generated for the
    // root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcrtivityPulishNewadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type while leaving the attach to the next step; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.acrtivity_pulish_newad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way whether
    // it was inflated here or bound directly.
    return bind(root);
  }

  @NonNull
  public static AcrtivityPulishNewadBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // Each step records a field name before its lookup, so when a lookup returns null the break
    // leaves missingId naming that view. For example, if ck_big_ad and ck_card are present but
    // ck_top_ad is absent, the block exits with missingId equal to "ckTopAd" and no later id is
    // searched.
    missingId: {
      missingId = "ckBigAd";
      // findViewById searches rootView and its descendants; the assignment casts the result, so a
      // view of another type under this id throws ClassCastException rather than taking the null
      // path.
      CheckBox ckBigAd = rootView.findViewById(R.id.ck_big_ad);
      if (ckBigAd == null) {
        break missingId;
      }

      missingId = "ckCard";
      CheckBox ckCard = rootView.findViewById(R.id.ck_card);
      if (ckCard == null) {
        break missingId;
      }

      missingId = "ckTopAd";
      CheckBox ckTopAd = rootView.findViewById(R.id.ck_top_ad);
      if (ckTopAd == null) {
        break missingId;
      }

      missingId = "ckWx";
      CheckBox ckWx = rootView.findViewById(R.id.ck_wx);
      if (ckWx == null) {
        break missingId;
      }

      missingId = "ckZhi";
      CheckBox ckZhi = rootView.findViewById(R.id.ck_zhi);
      if (ckZhi == null) {
        break missingId;
      }

      missingId = "constraintPrice";
      View constraintPrice = rootView.findViewById(R.id.constraint_price);
      if (constraintPrice == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; any
      // failure inside it surfaces from that bind call, not through missingId.
      LayoutOtcpriceMethodBinding binding_constraintPrice = LayoutOtcpriceMethodBinding.bind(constraintPrice);

      missingId = "etAmount";
      EditText etAmount = rootView.findViewById(R.id.et_amount);
      if (etAmount == null) {
        break missingId;
      }

      missingId = "etAmountHigh";
      EditText etAmountHigh = rootView.findViewById(R.id.et_amount_high);
      if (etAmountHigh == null) {
        break missingId;
      }

      missingId = "etAmountLow";
      EditText etAmountLow = rootView.findViewById(R.id.et_amount_low);
      if (etAmountLow == null) {
        break missingId;
      }

      missingId = "etPriceClick";
      TextView etPriceClick = rootView.findViewById(R.id.et_price_click);
      if (etPriceClick == null) {
        break missingId;
      }

      missingId = "tvAmountDanwei";
      TextView tvAmountDanwei = rootView.findViewById(R.id.tv_amount_danwei);
      if (tvAmountDanwei == null) {
        break missingId;
      }

      missingId = "tvAmountHighDanwei";
      TextView tvAmountHighDanwei = rootView.findViewById(R.id.tv_amount_high_danwei);
      if (tvAmountHighDanwei == null) {
        break missingId;
      }

      missingId = "tvAmountLowDanwei";
      TextView tvAmountLowDanwei = rootView.findViewById(R.id.tv_amount_low_danwei);
      if (tvAmountLowDanwei == null) {
        break missingId;
      }

      missingId = "tvAssetTag";
      TextView tvAssetTag = rootView.findViewById(R.id.tv_asset_tag);
      if (tvAssetTag == null) {
        break missingId;
      }

      missingId = "tvAssetTxt";
      AppCompatTextView tvAssetTxt = rootView.findViewById(R.id.tv_asset_txt);
      if (tvAssetTxt == null) {
        break missingId;
      }

      missingId = "tvBigAd";
      TextView tvBigAd = rootView.findViewById(R.id.tv_big_ad);
      if (tvBigAd == null) {
        break missingId;
      }

      missingId = "tvFabTag";
      TextView tvFabTag = rootView.findViewById(R.id.tv_fab_tag);
      if (tvFabTag == null) {
        break missingId;
      }

      missingId = "tvFabTxt";
      AppCompatTextView tvFabTxt = rootView.findViewById(R.id.tv_fab_txt);
      if (tvFabTxt == null) {
        break missingId;
      }

      missingId = "tvFuckCenter";
      TextView tvFuckCenter = rootView.findViewById(R.id.tv_fuck_center);
      if (tvFuckCenter == null) {
        break missingId;
      }

      missingId = "tvLimitQues";
      TextView tvLimitQues = rootView.findViewById(R.id.tv_limit_ques);
      if (tvLimitQues == null) {
        break missingId;
      }

      missingId = "tvMethod";
      TextView tvMethod = rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingId;
      }

      missingId = "tvNext";
      ProgressButton tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "tvNumTag";
      TextView tvNumTag = rootView.findViewById(R.id.tv_num_tag);
      if (tvNumTag == null) {
        break missingId;
      }

      missingId = "tvPriceMthodTag";
      TextView tvPriceMthodTag = rootView.findViewById(R.id.tv_price_mthod_tag);
      if (tvPriceMthodTag == null) {
        break missingId;
      }

      missingId = "tvPriceTag2";
      TextView tvPriceTag2 = rootView.findViewById(R.id.tv_price_tag_2);
      if (tvPriceTag2 == null) {
        break missingId;
      }

      missingId = "tvPriceTag3";
      TextView tvPriceTag3 = rootView.findViewById(R.id.tv_price_tag_3);
      if (tvPriceTag3 == null) {
        break missingId;
      }

      missingId = "tvTopAd";
      TextView tvTopAd = rootView.findViewById(R.id.tv_top_ad);
      if (tvTopAd == null) {
        break missingId;
      }

      missingId = "vAsset";
      View vAsset = rootView.findViewById(R.id.v_asset);
      if (vAsset == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "vFab";
      View vFab = rootView.findViewById(R.id.v_fab);
      if (vFab == null) {
        break missingId;
      }

      missingId = "vMainDivider";
      View vMainDivider = rootView.findViewById(R.id.v_main_divider);
      if (vMainDivider == null) {
        break missingId;
      }

      missingId = "vMethod";
      View vMethod = rootView.findViewById(R.id.v_method);
      if (vMethod == null) {
        break missingId;
      }

      missingId = "vTopAd";
      View vTopAd = rootView.findViewById(R.id.v_top_ad);
      if (vTopAd == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the argument order must match the
      // constructor's parameter order, since many neighbouring parameters share a type and a swap
      // would still compile.
      return new AcrtivityPulishNewadBinding((RelativeLayout) rootView, ckBigAd, ckCard, ckTopAd,
          ckWx, ckZhi, binding_constraintPrice, etAmount, etAmountHigh, etAmountLow, etPriceClick,
          tvAmountDanwei, tvAmountHighDanwei, tvAmountLowDanwei, tvAssetTag, tvAssetTxt, tvBigAd,
          tvFabTag, tvFabTxt, tvFuckCenter, tvLimitQues, tvMethod, tvNext, tvNumTag, tvPriceMthodTag,
          tvPriceTag2, tvPriceTag3, tvTopAd, vAsset, vDivider, vFab, vMainDivider, vMethod, vTopAd);
    }
    // Reached only through a break, so missingId is always set; the message uses the field name,
    // not the resource name, so a missing et_amount_high yields "Missing required view with ID:
    // etAmountHigh".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
