/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to 26 typed view references.
 * inflate builds the tree and passes its root to bind, which looks up each child by ID in a fixed
 * order and stops at the first one absent. When all are found it calls the private constructor
 * with the root and every view. The resulting holder is immutable, and callers take views such as
 * the view pager and the ScaleRadioGroup from its public fields.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.BorderTextView;
import com.calvonix.zcoin.widget.NoScrollViewPager;
import com.calvonix.zcoin.widget.ScaleRadioGroup;
import com.calvonix.zcoin.widget.SpringScrollView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot() with its DrawerLayout type, so callers need no cast to reach drawer
   * methods.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ScaleRadioGroup bnvMain;

  /**
   * Found through findViewById, which also checks the root itself; if the root carries
   * drawer_layout, this field and getRoot() are the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed as LinearLayout, as are the other fl fields except flTop, which is a FrameLayout; if the
   * view under an ID has a different class, the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flActivity;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final LinearLayout flIdentity;

  @NonNull
  public final LinearLayout flKefu;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivVipLeft;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final SpringScrollView scrollData;

  @NonNull
  public final TextView tvCard;

  /**
   * An ImageView despite its tv prefix, so code that treats it as a TextView will not compile.
   */
  @NonNull
  public final ImageView tvCkNight;

  @NonNull
  public final TextView tvCommu;

  @NonNull
  public final TextView tvFeeRate;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final BorderTextView tvIdentityStatus;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVip;

  /**
   * Typed as plain View, so a widget of any class with the v_main_contract ID satisfies the
   * lookup.
   */
  @NonNull
  public final View vMainContract;

  @NonNull
  public final NoScrollViewPager vpager;

  /**
   * Arguments follow the same order as the lookups in bind and the field declarations; with many
   * TextView parameters, a swapped pair would still compile, so changes must keep both lists
   * aligned.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ScaleRadioGroup bnvMain,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout flActivity,
      @NonNull LinearLayout flBottom, @NonNull LinearLayout flIdentity,
      @NonNull LinearLayout flKefu, @NonNull FrameLayout flTop, @NonNull ImageView ivVipLeft,
      @NonNull ConstraintLayout llLeft, @NonNull SpringScrollView scrollData,
      @NonNull TextView tvCard, @NonNull ImageView tvCkNight, @NonNull TextView tvCommu,
      @NonNull TextView tvFeeRate, @NonNull TextView tvHelp,
      @NonNull BorderTextView tvIdentityStatus, @NonNull TextView tvKefu, @NonNull TextView tvPay,
      @NonNull TextView tvSafe, @NonNull TextView tvSetting, @NonNull TextView tvShareApp,
      @NonNull TextView tvUid, @NonNull TextView tvUsername, @NonNull TextView tvVip,
      @NonNull View vMainContract, @NonNull NoScrollViewPager vpager) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.drawerLayout = drawerLayout;
    this.flActivity = flActivity;
    this.flBottom = flBottom;
    this.flIdentity = flIdentity;
    this.flKefu = flKefu;
    this.flTop = flTop;
    this.ivVipLeft = ivVipLeft;
    this.llLeft = llLeft;
    this.scrollData = scrollData;
    this.tvCard = tvCard;
    this.tvCkNight = tvCkNight;
    this.tvCommu = tvCommu;
    this.tvFeeRate = tvFeeRate;
    this.tvHelp = tvHelp;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvKefu = tvKefu;
    this.tvPay = tvPay;
    this.tvSafe = tvSafe;
    this.tvSetting = tvSetting;
    this.tvShareApp = tvShareApp;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.vMainContract = vMainContract;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater, so bind always gets the DrawerLayout root instead
    // of the parent; attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    String missingId;
    // Every lookup sets missingId before searching, so a break leaves the name of the view that
    // failed, earlier names are overwritten and later views are never searched. For example, if
    // only tv_help is absent, the fourteen views before it are found and the error names "tvHelp".
    missingId: {
      missingId = "bnvMain";
      ScaleRadioGroup bnvMain = rootView.findViewById(R.id.bnv_main);
      if (bnvMain == null) {
        break missingId;
      }

      missingId = "drawerLayout";
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        break missingId;
      }

      missingId = "flActivity";
      LinearLayout flActivity = rootView.findViewById(R.id.fl_activity);
      if (flActivity == null) {
        break missingId;
      }

      missingId = "flBottom";
      LinearLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingId;
      }

      missingId = "flIdentity";
      LinearLayout flIdentity = rootView.findViewById(R.id.fl_identity);
      if (flIdentity == null) {
        break missingId;
      }

      missingId = "flKefu";
      LinearLayout flKefu = rootView.findViewById(R.id.fl_kefu);
      if (flKefu == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "ivVipLeft";
      ImageView ivVipLeft = rootView.findViewById(R.id.iv_vip_left);
      if (ivVipLeft == null) {
        break missingId;
      }

      missingId = "llLeft";
      ConstraintLayout llLeft = rootView.findViewById(R.id.ll_left);
      if (llLeft == null) {
        break missingId;
      }

      missingId = "scrollData";
      SpringScrollView scrollData = rootView.findViewById(R.id.scroll_data);
      if (scrollData == null) {
        break missingId;
      }

      missingId = "tvCard";
      TextView tvCard = rootView.findViewById(R.id.tv_card);
      if (tvCard == null) {
        break missingId;
      }

      missingId = "tvCkNight";
      ImageView tvCkNight = rootView.findViewById(R.id.tv_ck_night);
      if (tvCkNight == null) {
        break missingId;
      }

      missingId = "tvCommu";
      TextView tvCommu = rootView.findViewById(R.id.tv_commu);
      if (tvCommu == null) {
        break missingId;
      }

      missingId = "tvFeeRate";
      TextView tvFeeRate = rootView.findViewById(R.id.tv_fee_rate);
      if (tvFeeRate == null) {
        break missingId;
      }

      missingId = "tvHelp";
      TextView tvHelp = rootView.findViewById(R.id.tv_help);
      if (tvHelp == null) {
        break missingId;
      }

      missingId = "tvIdentityStatus";
      // A view of another class under tv_identity_status fails the implicit cast to BorderTextView
      // with ClassCastException, not the missing-view error.
      BorderTextView tvIdentityStatus = rootView.findViewById(R.id.tv_identity_status);
      if (tvIdentityStatus == null) {
        break missingId;
      }

      missingId = "tvKefu";
      TextView tvKefu = rootView.findViewById(R.id.tv_kefu);
      if (tvKefu == null) {
        break missingId;
      }

      missingId = "tvPay";
      TextView tvPay = rootView.findViewById(R.id.tv_pay);
      if (tvPay == null) {
        break missingId;
      }

      missingId = "tvSafe";
      TextView tvSafe = rootView.findViewById(R.id.tv_safe);
      if (tvSafe == null) {
        break missingId;
      }

      missingId = "tvSetting";
      TextView tvSetting = rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      missingId = "tvShareApp";
      TextView tvShareApp = rootView.findViewById(R.id.tv_share_app);
      if (tvShareApp == null) {
        break missingId;
      }

      missingId = "tvUid";
      TextView tvUid = rootView.findViewById(R.id.tv_uid);
      if (tvUid == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      missingId = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      missingId = "vMainContract";
      View vMainContract = rootView.findViewById(R.id.v_main_contract);
      if (vMainContract == null) {
        break missingId;
      }

      missingId = "vpager";
      // Last lookup; reaching the constructor call means all 26 views were found.
      NoScrollViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // The explicit cast requires the bound root to be a DrawerLayout; a different root type
      // throws ClassCastException here.
      return new ActivityMainBinding((DrawerLayout) rootView, bnvMain, drawerLayout, flActivity,
          flBottom, flIdentity, flKefu, flTop, ivVipLeft, llLeft, scrollData, tvCard, tvCkNight,
          tvCommu, tvFeeRate, tvHelp, tvIdentityStatus, tvKefu, tvPay, tvSafe, tvSetting,
          tvShareApp, tvUid, tvUsername, tvVip, vMainContract, vpager);
    }
    // The message carries the field name, not the resource ID, e.g. "vMainContract" rather than
    // v_main_contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
