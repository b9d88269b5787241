/*
 * Holds direct references to the views of the fragment_lever_coin layout so callers can avoid
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id in a fixed order and fails on the first one missing, naming it.
 * Only after all are found does it call the private constructor, so the resulting object's fields
 * are never null. The tree itself is reached through getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class FragmentLeverCoinBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot. bind casts whatever
   * root it receives to FrameLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RadioGroup groupPercent;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvAvalible;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCoinTag;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvSelectCoin;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * Declared as plain View, so bind accepts any widget class carrying the v_pic_coin id.
   */
  @NonNull
  public final View vPicCoin;

  /**
   * Private, so that bind is the only way in. By the time it runs every lookup has returned
   * non-null, which is what makes the NonNull annotations on the fields hold.
   */
  private FragmentLeverCoinBinding(@NonNull FrameLayout rootView, @NonNull EditText etAmount,
      @NonNull RadioGroup groupPercent, @NonNull ConstraintLayout layoutDetail,
      @NonNull TextView tvAll, @NonNull TextView tvAmountTag, @NonNull TextView tvAvalible,
      @NonNull TextView tvCoinName, @NonNull TextView tvCoinTag, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvErrMsg,
      @NonNull ProgressButton tvGo, @NonNull TextView tvSelectCoin, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull View vPicCoin) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.groupPercent = groupPercent;
    this.layoutDetail = layoutDetail;
    this.tvAll = tvAll;
    this.tvAmountTag = tvAmountTag;
    this.tvAvalible = tvAvalible;
    this.tvCoinName = tvCoinName;
    this.tvCoinTag = tvCoinTag;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvErrMsg = tvErrMsg;
    this.tvGo = tvGo;
    this.tvSelectCoin = tvSelectCoin;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vPicCoin = vPicCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The new root is left detached, and with no parent the
   * inflater has nothing to resolve the root's own layout attributes against.
   */
  @NonNull
  public static FragmentLeverCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeverCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when attachToParent is true, so the inflater
    // returns the new root itself rather than the parent. The parent is still passed so the root
    // gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_lever_coin, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeverCoinBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    String missingId;
    // Each step records the name before its lookup, so any break out of this block leaves
    // missingId naming the view that was not found. Reaching the return means every lookup
    // succeeded.
    missingId: {
      missingId = "etAmount";
      EditText etAmount = rootView.findViewById(R.id.et_amount);
      if (etAmount == null) {
        break missingId;
      }

      missingId = "groupPercent";
      RadioGroup groupPercent = rootView.findViewById(R.id.group_percent);
      if (groupPercent == null) {
        break missingId;
      }

      missingId = "layoutDetail";
      ConstraintLayout layoutDetail = rootView.findViewById(R.id.layout_detail);
      if (layoutDetail == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingId;
      }

      missingId = "tvAvalible";
      TextView tvAvalible = rootView.findViewById(R.id.tv_avalible);
      if (tvAvalible == null) {
        break missingId;
      }

      missingId = "tvCoinName";
      TextView tvCoinName = rootView.findViewById(R.id.tv_coin_name);
      if (tvCoinName == null) {
        break missingId;
      }

      missingId = "tvCoinTag";
      TextView tvCoinTag = rootView.findViewById(R.id.tv_coin_tag);
      if (tvCoinTag == null) {
        break missingId;
      }

      missingId = "tvContent1";
      TextView tvContent1 = rootView.findViewById(R.id.tv_content1);
      if (tvContent1 == null) {
        break missingId;
      }

      missingId = "tvContent2";
      TextView tvContent2 = rootView.findViewById(R.id.tv_content2);
      if (tvContent2 == null) {
        break missingId;
      }

      missingId = "tvContent3";
      TextView tvContent3 = rootView.findViewById(R.id.tv_content3);
      if (tvContent3 == null) {
        break missingId;
      }

      missingId = "tvErrMsg";
      TextView tvErrMsg = rootView.findViewById(R.id.tv_err_msg);
      if (tvErrMsg == null) {
        break missingId;
      }

      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvSelectCoin";
      TextView tvSelectCoin = rootView.findViewById(R.id.tv_select_coin);
      if (tvSelectCoin == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTag3";
      TextView tvTag3 = rootView.findViewById(R.id.tv_tag3);
      if (tvTag3 == null) {
        break missingId;
      }

      missingId = "vPicCoin";
      View vPicCoin = rootView.findViewById(R.id.v_pic_coin);
      if (vPicCoin == null) {
        break missingId;
      }

      return new FragmentLeverCoinBinding((FrameLayout) rootView, etAmount, groupPercent,
          layoutDetail, tvAll, tvAmountTag, tvAvalible, tvCoinName, tvCoinTag, tvContent1,
          tvContent2, tvContent3, tvErrMsg, tvGo, tvSelectCoin, tvTag1, tvTag2, tvTag3, vPicCoin);
    }
    // Reached only through a break. Lookups run top to bottom and stop at the first miss. If both
    // tv_err_msg and tv_tag1 were absent, the message would read "Missing required view with ID:
    // tvErrMsg" and the later views would never be checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
