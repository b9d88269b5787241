/*
 * Holds typed references to the views of the activity_identiy_submit layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated tree to bind, and both paths end in bind. bind looks up each view id in turn,
 * then hands the results to the private constructor. The public fields are final, so they are
 * fixed once bind returns and are read directly by the screen's code. If any view is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityIdentiySubmitBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot with its ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field maps to one view id, written in camelCase instead of snake_case (iv_edit2
   * becomes ivEdit2). bind has checked that none of them is null.
   */
  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEdit2;

  @NonNull
  public final ImageView ivEdit3;

  @NonNull
  public final ImageView ivFuck1;

  @NonNull
  public final ImageView ivFuck2;

  @NonNull
  public final ImageView ivFuck3;

  @NonNull
  public final ImageView ivInvest1;

  @NonNull
  public final ImageView ivInvest2;

  @NonNull
  public final ImageView ivInvest3;

  @NonNull
  public final ImageView ivMark1;

  @NonNull
  public final ImageView ivMark2;

  @NonNull
  public final ImageView ivMark3;

  @NonNull
  public final ProgressBar progressHolder;

  @NonNull
  public final ProgressBar progressNegative;

  @NonNull
  public final ProgressBar progressPositive;

  @NonNull
  public final FrameLayout rlFuck1;

  @NonNull
  public final FrameLayout rlFuck2;

  @NonNull
  public final FrameLayout rlFuck3;

  @NonNull
  public final TextView tvHolderTip;

  @NonNull
  public final TextView tvHolderTip2;

  @NonNull
  public final TextView tvNegativeTip;

  @NonNull
  public final TextView tvService;

  /**
   * Typed as the project's ProgressButton, not a plain TextView. If the layout puts another view
   * type under tv_submit, bind fails with a ClassCastException at this view's assignment.
   */
  @NonNull
  public final ProgressButton tvSubmit;

  @NonNull
  public final TextView tvTipCer;

  @NonNull
  public final TextView tvTitleAnnonce;

  @NonNull
  public final TextView tvTitleSign;

  @NonNull
  public final TextView tvUseTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the arguments follow the field order.
   */
  private ActivityIdentiySubmitBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flFuck,
      @NonNull ImageView ivEdit, @NonNull ImageView ivEdit2, @NonNull ImageView ivEdit3,
      @NonNull ImageView ivFuck1, @NonNull ImageView ivFuck2, @NonNull ImageView ivFuck3,
      @NonNull ImageView ivInvest1, @NonNull ImageView ivInvest2, @NonNull ImageView ivInvest3,
      @NonNull ImageView ivMark1, @NonNull ImageView ivMark2, @NonNull ImageView ivMark3,
      @NonNull ProgressBar progressHolder, @NonNull ProgressBar progressNegative,
      @NonNull ProgressBar progressPositive, @NonNull FrameLayout rlFuck1,
      @NonNull FrameLayout rlFuck2, @NonNull FrameLayout rlFuck3, @NonNull TextView tvHolderTip,
      @NonNull TextView tvHolderTip2, @NonNull TextView tvNegativeTip, @NonNull TextView tvService,
      @NonNull ProgressButton tvSubmit, @NonNull TextView tvTipCer,
      @NonNull TextView tvTitleAnnonce, @NonNull TextView tvTitleSign, @NonNull TextView tvUseTip) {
    this.rootView = rootView;
    this.flFuck = flFuck;
    this.ivEdit = ivEdit;
    this.ivEdit2 = ivEdit2;
    this.ivEdit3 = ivEdit3;
    this.ivFuck1 = ivFuck1;
    this.ivFuck2 = ivFuck2;
    this.ivFuck3 = ivFuck3;
    this.ivInvest1 = ivInvest1;
    this.ivInvest2 = ivInvest2;
    this.ivInvest3 = ivInvest3;
    this.ivMark1 = ivMark1;
    this.ivMark2 = ivMark2;
    this.ivMark3 = ivMark3;
    this.progressHolder = progressHolder;
    this.progressNegative = progressNegative;
    this.progressPositive = progressPositive;
    this.rlFuck1 = rlFuck1;
    this.rlFuck2 = rlFuck2;
    this.rlFuck3 = rlFuck3;
    this.tvHolderTip = tvHolderTip;
    this.tvHolderTip2 = tvHolderTip2;
    this.tvNegativeTip = tvNegativeTip;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
    this.tvTipCer = tvTipCer;
    this.tvTitleAnnonce = tvTitleAnnonce;
    this.tvTitleSign = tvTitleSign;
    this.tvUseTip = tvUseTip;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ScrollView, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so it gets no parent layout params and is attached nowhere; the
   * caller must place it.
   */
  @NonNull
  public static ActivityIdentiySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentiySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // supplies layout params and the view is added by hand once. With attachToParent true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_identiy_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so they get the same missing-view check.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must be a ScrollView, or the final cast
   * throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityIdentiySubmitBinding bind(@NonNull View rootView) {
    int id;
    // Declared outside the labeled block so the throw after it can read it. Each step overwrites
    // it before its lookup, so on a break it names the view that just failed.
    String name;
    // The labeled block works as a forward jump: a failed lookup breaks out to the throw, and the
    // return inside the block runs only if all 28 lookups succeed. Lookups run in a fixed order,
    // so if both iv_mark2 and tv_service are missing, the message names ivMark2.
    missingId: {
      id = R.id.fl_fuck;
      name = "flFuck";
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth under the ScrollView.
      FrameLayout flFuck = rootView.findViewById(id);
      if (flFuck == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      name = "ivEdit";
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit2;
      name = "ivEdit2";
      ImageView ivEdit2 = rootView.findViewById(id);
      if (ivEdit2 == null) {
        break missingId;
      }

      id = R.id.iv_edit3;
      name = "ivEdit3";
      ImageView ivEdit3 = rootView.findViewById(id);
      if (ivEdit3 == null) {
        break missingId;
      }

      id = R.id.iv_fuck1;
      name = "ivFuck1";
      ImageView ivFuck1 = rootView.findViewById(id);
      if (ivFuck1 == null) {
        break missingId;
      }

      id = R.id.iv_fuck2;
      name = "ivFuck2";
      ImageView ivFuck2 = rootView.findViewById(id);
      if (ivFuck2 == null) {
        break missingId;
      }

      id = R.id.iv_fuck3;
      name = "ivFuck3";
      ImageView ivFuck3 = rootView.findViewById(id);
      if (ivFuck3 == null) {
        break missingId;
      }

      id = R.id.iv_invest1;
      name = "ivInvest1";
      ImageView ivInvest1 = rootView.findViewById(id);
      if (ivInvest1 == null) {
        break missingId;
      }

      id = R.id.iv_invest2;
      name = "ivInvest2";
      ImageView ivInvest2 = rootView.findViewById(id);
      if (ivInvest2 == null) {
        break missingId;
      }

      id = R.id.iv_invest3;
      name = "ivInvest3";
      ImageView ivInvest3 = rootView.findViewById(id);
      if (ivInvest3 == null) {
        break missingId;
      }

      id = R.id.iv_mark1;
      name = "ivMark1";
      ImageView ivMark1 = rootView.findViewById(id);
      if (ivMark1 == null) {
        break missingId;
      }

      id = R.id.iv_mark2;
      name = "ivMark2";
      ImageView ivMark2 = rootView.findViewById(id);
      if (ivMark2 == null) {
        break missingId;
      }

      id = R.id.iv_mark3;
      name = "ivMark3";
      ImageView ivMark3 = rootView.findViewById(id);
      if (ivMark3 == null) {
        break missingId;
      }

      id = R.id.progress_holder;
      name = "progressHolder";
      ProgressBar progressHolder = rootView.findViewById(id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.progress_negative;
      name = "progressNegative";
      ProgressBar progressNegative = rootView.findViewById(id);
      if (progressNegative == null) {
        break missingId;
      }

      id = R.id.progress_positive;
      name = "progressPositive";
      ProgressBar progressPositive = rootView.findViewById(id);
      if (progressPositive == null) {
        break missingId;
      }

      id = R.id.rl_fuck1;
      name = "rlFuck1";
      FrameLayout rlFuck1 = rootView.findViewById(id);
      if (rlFuck1 == null) {
        break missingId;
      }

      id = R.id.rl_fuck2;
      name = "rlFuck2";
      FrameLayout rlFuck2 = rootView.findViewById(id);
      if (rlFuck2 == null) {
        break missingId;
      }

      id = R.id.rl_fuck3;
      name = "rlFuck3";
      FrameLayout rlFuck3 = rootView.findViewById(id);
      if (rlFuck3 == null) {
        break missingId;
      }

      id = R.id.tv_holder_tip;
      name = "tvHolderTip";
      TextView tvHolderTip = rootView.findViewById(id);
      if (tvHolderTip == null) {
        break missingId;
      }

      id = R.id.tv_holder_tip2;
      name = "tvHolderTip2";
      TextView tvHolderTip2 = rootView.findViewById(id);
      if (tvHolderTip2 == null) {
        break missingId;
      }

      id = R.id.tv_negative_tip;
      name = "tvNegativeTip";
      TextView tvNegativeTip = rootView.findViewById(id);
      if (tvNegativeTip == null) {
        break missingId;
      }

      id = R.id.tv_service;
      name = "tvService";
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      name = "tvSubmit";
      ProgressButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip_cer;
      name = "tvTipCer";
      TextView tvTipCer = rootView.findViewById(id);
      if (tvTipCer == null) {
        break missingId;
      }

      id = R.id.tv_title_annonce;
      name = "tvTitleAnnonce";
      TextView tvTitleAnnonce = rootView.findViewById(id);
      if (tvTitleAnnonce == null) {
        break missingId;
      }

      id = R.id.tv_title_sign;
      name = "tvTitleSign";
      TextView tvTitleSign = rootView.findViewById(id);
      if (tvTitleSign == null) {
        break missingId;
      }

      id = R.id.tv_use_tip;
      name = "tvUseTip";
      TextView tvUseTip = rootView.findViewById(id);
      if (tvUseTip == null) {
        break missingId;
      }

      // The ScrollView cast is the last check, so a root of another type throws only after every
      // child lookup has passed.
      return new ActivityIdentiySubmitBinding((ScrollView) rootView, flFuck, ivEdit, ivEdit2,
          ivEdit3, ivFuck1, ivFuck2, ivFuck3, ivInvest1, ivInvest2, ivInvest3, ivMark1, ivMark2,
          ivMark3, progressHolder, progressNegative, progressPositive, rlFuck1, rlFuck2, rlFuck3,
          tvHolderTip, tvHolderTip2, tvNegativeTip, tvService, tvSubmit, tvTipCer, tvTitleAnnonce,
          tvTitleSign, tvUseTip);
    }
    // Reached only through a break. The message carries the camelCase field name, not the numeric
    // id, for example "Missing required view with ID: tvUseTip". Throwing means callers never
    // receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
