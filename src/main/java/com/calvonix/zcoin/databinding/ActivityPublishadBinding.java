/*
 * Gives typed, non-null access to the widgets of the activity_publishad layout, so calling code
 * can reach each one without its own lookups. Both inflate overloads build the layout from a
 * LayoutInflater and pass the result to bind, which can also take a root inflated elsewhere. bind
 * looks up every id in a fixed order and calls the private constructor only once all of them are
 * found. The first id that is absent stops the lookups and raises a NullPointerException naming
 * that view. After construction the object only hands out the stored views and never changes them.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityPublishadBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind fills it by casting the view it was given,
   * so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckCard;

  @NonNull
  public final CheckBox ckTop;

  @NonNull
  public final CheckBox ckWx;

  @NonNull
  public final CheckBox ckZhi;

  @NonNull
  public final ConstraintLayout clAsset;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etLimitHigh;

  @NonNull
  public final EditText etLimitLow;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRequire1;

  @NonNull
  public final EditText etRequire2;

  @NonNull
  public final EditText etRequire3;

  @NonNull
  public final EditText etRequire4;

  @NonNull
  public final EditText etSingleprice;

  @NonNull
  public final FrameLayout flCurrency;

  @NonNull
  public final FrameLayout flSide;

  /**
   * Held as a plain View, so bind applies no cast to it and any widget type carrying this id is
   * accepted.
   */
  @NonNull
  public final View fuckAmount;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tvAmountDanwei;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvAssetType;

  @NonNull
  public final TextView tvCurrencyDanwei;

  @NonNull
  public final TextView tvDanwei1;

  @NonNull
  public final TextView tvDanwei2;

  @NonNull
  public final TextView tvDanwei3;

  @NonNull
  public final TextView tvDanwei4;

  @NonNull
  public final TextView tvGoGo;

  @NonNull
  public final TextView tvLimitHighDanwei;

  @NonNull
  public final TextView tvLimitHighTag;

  @NonNull
  public final TextView tvLimitLowDanwei;

  @NonNull
  public final TextView tvLimitLowTag;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvPriceDanwei;

  @NonNull
  public final TextView tvRequireTitle;

  @NonNull
  public final TextView tvSingleLimit;

  @NonNull
  public final TextView tvSinglePriceTag;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTypeSide;

  /**
   * Looked up under the resource id v_head, while a missing-view error reports it under the name
   * vHead.
   */
  @NonNull
  public final View vHead;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them and does no lookup of its own.
   */
  private ActivityPublishadBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ckCard,
      @NonNull CheckBox ckTop, @NonNull CheckBox ckWx, @NonNull CheckBox ckZhi,
      @NonNull ConstraintLayout clAsset, @NonNull EditText etAmount, @NonNull EditText etLimitHigh,
      @NonNull EditText etLimitLow, @NonNull EditText etRemark, @NonNull EditText etRequire1,
      @NonNull EditText etRequire2, @NonNull EditText etRequire3, @NonNull EditText etRequire4,
      @NonNull EditText etSingleprice, @NonNull FrameLayout flCurrency,
      @NonNull FrameLayout flSide, @NonNull View fuckAmount, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tag4,
      @NonNull TextView tvAmountDanwei, @NonNull TextView tvAmountTag,
      @NonNull TextView tvAssetType, @NonNull TextView tvCurrencyDanwei,
      @NonNull TextView tvDanwei1, @NonNull TextView tvDanwei2, @NonNull TextView tvDanwei3,
      @NonNull TextView tvDanwei4, @NonNull TextView tvGoGo, @NonNull TextView tvLimitHighDanwei,
      @NonNull TextView tvLimitHighTag, @NonNull TextView tvLimitLowDanwei,
      @NonNull TextView tvLimitLowTag, @NonNull TextView tvNewPrice,
      @NonNull TextView tvPriceDanwei, @NonNull TextView tvRequireTitle,
      @NonNull TextView tvSingleLimit, @NonNull TextView tvSinglePriceTag, @NonNull TextView tvTag,
      @NonNull TextView tvTypeSide, @NonNull View vHead) {
    this.rootView = rootView;
    this.ckCard = ckCard;
    this.ckTop = ckTop;
    this.ckWx = ckWx;
    this.ckZhi = ckZhi;
    this.clAsset = clAsset;
    this.etAmount = etAmount;
    this.etLimitHigh = etLimitHigh;
    this.etLimitLow = etLimitLow;
    this.etRemark = etRemark;
    this.etRequire1 = etRequire1;
    this.etRequire2 = etRequire2;
    this.etRequire3 = etRequire3;
    this.etRequire4 = etRequire4;
    this.etSingleprice = etSingleprice;
    this.flCurrency = flCurrency;
    this.flSide = flSide;
    this.fuckAmount = fuckAmount;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tvAmountDanwei = tvAmountDanwei;
    this.tvAmountTag = tvAmountTag;
    this.tvAssetType = tvAssetType;
    this.tvCurrencyDanwei = tvCurrencyDanwei;
    this.tvDanwei1 = tvDanwei1;
    this.tvDanwei2 = tvDanwei2;
    this.tvDanwei3 = tvDanwei3;
    this.tvDanwei4 = tvDanwei4;
    this.tvGoGo = tvGoGo;
    this.tvLimitHighDanwei = tvLimitHighDanwei;
    this.tvLimitHighTag = tvLimitHighTag;
    this.tvLimitLowDanwei = tvLimitLowDanwei;
    this.tvLimitLowTag = tvLimitLowTag;
    this.tvNewPrice = tvNewPrice;
    this.tvPriceDanwei = tvPriceDanwei;
    this.tvRequireTitle = tvRequireTitle;
    this.tvSingleLimit = tvSingleLimit;
    this.tvSinglePriceTag = tvSinglePriceTag;
    this.tvTag = tvTag;
    this.tvTypeSide = tvTypeSide;
    this.vHead = vHead;
  }

  /**
   * Returns the same root that bind received, so it is the view to place in a window or parent
   * when the binding was inflated unattached.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from any container and is left
   * detached until the caller places it.
   */
  @NonNull
  public static ActivityPublishadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater would then
    // return the parent rather than the layout's own root, and bind needs that root; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_publishad, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree below rootView, so each id may sit at any depth, and
   * bind works on any root inflated elsewhere that contains these ids.
   */
  @NonNull
  public static ActivityPublishadBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String name;
    // Every failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw with name still set to that view. Only when all 43 lookups succeed does
    // the return leave the method. Example: if etRemark is absent, ckCard through etLimitLow are
    // found, name becomes "etRemark", and the message reads "Missing required view with ID:
    // etRemark".
    missingId: {
      name = "ckCard";
      // If the id exists but holds a different widget type, this cast throws ClassCastException
      // before the null check, so the error is not the missing-view message.
      CheckBox ckCard = (CheckBox) rootView.findViewById(R.id.ckCard);
      if (ckCard == null) {
        break missingId;
      }

      name = "ckTop";
      CheckBox ckTop = (CheckBox) rootView.findViewById(R.id.ckTop);
      if (ckTop == null) {
        break missingId;
      }

      name = "ckWx";
      CheckBox ckWx = (CheckBox) rootView.findViewById(R.id.ckWx);
      if (ckWx == null) {
        break missingId;
      }

      name = "ckZhi";
      CheckBox ckZhi = (CheckBox) rootView.findViewById(R.id.ckZhi);
      if (ckZhi == null) {
        break missingId;
      }

      name = "clAsset";
      // Same lookup pattern as the other views: a missing id stops bind here, and a view of
      // another type fails on the cast.
      ConstraintLayout clAsset = (ConstraintLayout) rootView.findViewById(R.id.clAsset);
      if (clAsset == null) {
        break missingId;
      }

      name = "etAmount";
      EditText etAmount = (EditText) rootView.findViewById(R.id.etAmount);
      if (etAmount == null) {
        break missingId;
      }

      name = "etLimitHigh";
      EditText etLimitHigh = (EditText) rootView.findViewById(R.id.etLimitHigh);
      if (etLimitHigh == null) {
        break missingId;
      }

      name = "etLimitLow";
      EditText etLimitLow = (EditText) rootView.findViewById(R.id.etLimitLow);
      if (etLimitLow == null) {
        break missingId;
      }

      name = "etRemark";
      EditText etRemark = (EditText) rootView.findViewById(R.id.etRemark);
      if (etRemark == null) {
        break missingId;
      }

      name = "etRequire1";
      EditText etRequire1 = (EditText) rootView.findViewById(R.id.etRequire1);
      if (etRequire1 == null) {
        break missingId;
      }

      name = "etRequire2";
      EditText etRequire2 = (EditText) rootView.findViewById(R.id.etRequire2);
      if (etRequire2 == null) {
        break missingId;
      }

      name = "etRequire3";
      EditText etRequire3 = (EditText) rootView.findViewById(R.id.etRequire3);
      if (etRequire3 == null) {
        break missingId;
      }

      name = "etRequire4";
      EditText etRequire4 = (EditText) rootView.findViewById(R.id.etRequire4);
      if (etRequire4 == null) {
        break missingId;
      }

      name = "etSingleprice";
      EditText etSingleprice = (EditText) rootView.findViewById(R.id.etSingleprice);
      if (etSingleprice == null) {
        break missingId;
      }

      name = "flCurrency";
      FrameLayout flCurrency = (FrameLayout) rootView.findViewById(R.id.flCurrency);
      if (flCurrency == null) {
        break missingId;
      }

      name = "flSide";
      FrameLayout flSide = (FrameLayout) rootView.findViewById(R.id.flSide);
      if (flSide == null) {
        break missingId;
      }

      name = "fuckAmount";
      // No cast is applied, so only absence of the id can fail this step.
      View fuckAmount = rootView.findViewById(R.id.fuckAmount);
      if (fuckAmount == null) {
        break missingId;
      }

      name = "tag1";
      TextView tag1 = (TextView) rootView.findViewById(R.id.tag1);
      if (tag1 == null) {
        break missingId;
      }

      name = "tag2";
      TextView tag2 = (TextView) rootView.findViewById(R.id.tag2);
      if (tag2 == null) {
        break missingId;
      }

      name = "tag3";
      TextView tag3 = (TextView) rootView.findViewById(R.id.tag3);
      if (tag3 == null) {
        break missingId;
      }

      name = "tag4";
      TextView tag4 = (TextView) rootView.findViewById(R.id.tag4);
      if (tag4 == null) {
        break missingId;
      }

      name = "tvAmountDanwei";
      TextView tvAmountDanwei = (TextView) rootView.findViewById(R.id.tvAmountDanwei);
      if (tvAmountDanwei == null) {
        break missingId;
      }

      name = "tvAmountTag";
      TextView tvAmountTag = (TextView) rootView.findViewById(R.id.tvAmountTag);
      if (tvAmountTag == null) {
        break missingId;
      }

      name = "tvAssetType";
      TextView tvAssetType = (TextView) rootView.findViewById(R.id.tvAssetType);
      if (tvAssetType == null) {
        break missingId;
      }

      name = "tvCurrencyDanwei";
      TextView tvCurrencyDanwei = (TextView) rootView.findViewById(R.id.tvCurrencyDanwei);
      if (tvCurrencyDanwei == null) {
        break missingId;
      }

      name = "tvDanwei1";
      TextView tvDanwei1 = (TextView) rootView.findViewById(R.id.tvDanwei1);
      if (tvDanwei1 == null) {
        break missingId;
      }

      name = "tvDanwei2";
      TextView tvDanwei2 = (TextView) rootView.findViewById(R.id.tvDanwei2);
      if (tvDanwei2 == null) {
        break missingId;
      }

      name = "tvDanwei3";
      TextView tvDanwei3 = (TextView) rootView.findViewById(R.id.tvDanwei3);
      if (tvDanwei3 == null) {
        break missingId;
      }

      name = "tvDanwei4";
      TextView tvDanwei4 = (TextView) rootView.findViewById(R.id.tvDanwei4);
      if (tvDanwei4 == null) {
        break missingId;
      }

      name = "tvGoGo";
      TextView tvGoGo = (TextView) rootView.findViewById(R.id.tvGoGo);
      if (tvGoGo == null) {
        break missingId;
      }

      name = "tvLimitHighDanwei";
      TextView tvLimitHighDanwei = (TextView) rootView.findViewById(R.id.tvLimitHighDanwei);
      if (tvLimitHighDanwei == null) {
        break missingId;
      }

      name = "tvLimitHighTag";
      TextView tvLimitHighTag = (TextView) rootView.findViewById(R.id.tvLimitHighTag);
      if (tvLimitHighTag == null) {
        break missingId;
      }

      name = "tvLimitLowDanwei";
      TextView tvLimitLowDanwei = (TextView) rootView.findViewById(R.id.tvLimitLowDanwei);
      if (tvLimitLowDanwei == null) {
        break missingId;
      }

      name = "tvLimitLowTag";
      TextView tvLimitLowTag = (TextView) rootView.findViewById(R.id.tvLimitLowTag);
      if (tvLimitLowTag == null) {
        break missingId;
      }

      name = "tvNewPrice";
      TextView tvNewPrice = (TextView) rootView.findViewById(R.id.tvNewPrice);
      if (tvNewPrice == null) {
        break missingId;
      }

      name = "tvPriceDanwei";
      TextView tvPriceDanwei = (TextView) rootView.findViewById(R.id.tvPriceDanwei);
      if (tvPriceDanwei == null) {
        break missingId;
      }

      name = "tvRequireTitle";
      TextView tvRequireTitle = (TextView) rootView.findViewById(R.id.tvRequireTitle);
      if (tvRequireTitle == null) {
        break missingId;
      }

      name = "tvSingleLimit";
      TextView tvSingleLimit = (TextView) rootView.findViewById(R.id.tvSingleLimit);
      if (tvSingleLimit == null) {
        break missingId;
      }

      name = "tvSinglePriceTag";
      TextView tvSinglePriceTag = (TextView) rootView.findViewById(R.id.tvSinglePriceTag);
      if (tvSinglePriceTag == null) {
        break missingId;
      }

      name = "tvTag";
      TextView tvTag = (TextView) rootView.findViewById(R.id.tvTag);
      if (tvTag == null) {
        break missingId;
      }

      name = "tvTypeSide";
      TextView tvTypeSide = (TextView) rootView.findViewById(R.id.tvTypeSide);
      if (tvTypeSide == null) {
        break missingId;
      }

      name = "vHead";
      // The field name and the id name differ here, so a search for vHead in the layout finds the
      // view under v_head.
      View vHead = rootView.findViewById(R.id.v_head);
      if (vHead == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so a root of
      // another type fails with ClassCastException instead of a missing-view error.
      return new ActivityPublishadBinding((RelativeLayout) rootView, ckCard, ckTop, ckWx, ckZhi,
          clAsset, etAmount, etLimitHigh, etLimitLow, etRemark, etRequire1, etRequire2, etRequire3,
          etRequire4, etSingleprice, flCurrency, flSide, fuckAmount, tag1, tag2, tag3, tag4,
          tvAmountDanwei, tvAmountTag, tvAssetType, tvCurrencyDanwei, tvDanwei1, tvDanwei2,
          tvDanwei3, tvDanwei4, tvGoGo, tvLimitHighDanwei, tvLimitHighTag, tvLimitLowDanwei,
          tvLimitLowTag, tvNewPrice, tvPriceDanwei, tvRequireTitle, tvSingleLimit, tvSinglePriceTag,
          tvTag, tvTypeSide, vHead);
    }
    // Reached only through a break; NullPointerException is the type thrown for any absent id, and
    // name holds the view whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
