/*
 * Binds the activity_appeal_aprove layout under a RelativeLayout root: one EditText, three
 * ImageViews, a bottom LinearLayout and four TextViews. inflate produces the view tree, and bind
 * looks up each of the nine children in turn. The instance is built only if all nine are present;
 * otherwise bind throws a NullPointerException with the field name of the first missing one. Apart
 * from the three image IDs, its resource IDs match those used by ActivityAppealBinding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityAppealAproveBinding implements ViewBinding {
  /**
   * A RelativeLayout rather than a LinearLayout; bind casts the given view to this type, so a tree
   * with a different root fails there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText etDec;

  /**
   * Named after resource iv_img_2_add_2. Field order here is not the order in which bind checks
   * the images: bind checks ivImgAdd1 after the other two.
   */
  @NonNull
  public final ImageView ivImg2Add2;

  @NonNull
  public final ImageView ivImg3Add3;

  @NonNull
  public final ImageView ivImgAdd1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTag;

  private ActivityAppealAproveBinding(@NonNull RelativeLayout root, @NonNull EditText etDec,
      @NonNull ImageView ivImg2Add2, @NonNull ImageView ivImg3Add3, @NonNull ImageView ivImgAdd1,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAppeal, @NonNull TextView tvCancel,
      @NonNull TextView tvReason, @NonNull TextView tvTag) {
    this.root = root;
    this.etDec = etDec;
    this.ivImg2Add2 = ivImg2Add2;
    this.ivImg3Add3 = ivImg3Add3;
    this.ivImgAdd1 = ivImgAdd1;
    this.llBottom = llBottom;
    this.tvAppeal = tvAppeal;
    this.tvCancel = tvCancel;
    this.tvReason = tvReason;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for a detached inflate with no parent.
   */
  @NonNull
  public static ActivityAppealAproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealAproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when asked, so bind always receives the layout root; addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appeal_aprove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealAproveBinding bind(@NonNull View rootView) {
    String missingId;
    // Nine lookups, each setting missingId first; for example, if iv_img_add_1 is missing but the
    // first three are found, the message ends with ivImgAdd1.
    missingId: {
      missingId = "etDec";
      EditText etDec = (EditText) rootView.findViewById(R.id.et_dec);
      if (etDec == null) {
        break missingId;
      }

      missingId = "ivImg2Add2";
      ImageView ivImg2Add2 = (ImageView) rootView.findViewById(R.id.iv_img_2_add_2);
      if (ivImg2Add2 == null) {
        break missingId;
      }

      missingId = "ivImg3Add3";
      ImageView ivImg3Add3 = (ImageView) rootView.findViewById(R.id.iv_img_3_add_3);
      if (ivImg3Add3 == null) {
        break missingId;
      }

      missingId = "ivImgAdd1";
      ImageView ivImgAdd1 = (ImageView) rootView.findViewById(R.id.iv_img_add_1);
      if (ivImgAdd1 == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "tvAppeal";
      TextView tvAppeal = (TextView) rootView.findViewById(R.id.tv_appeal);
      if (tvAppeal == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvReason";
      TextView tvReason = (TextView) rootView.findViewById(R.id.tv_reason);
      if (tvReason == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The RelativeLayout cast on rootView throws a ClassCastException if the passed view has
      // another type.
      return new ActivityAppealAproveBinding((RelativeLayout) rootView, etDec, ivImg2Add2,
          ivImg3Add3, ivImgAdd1, llBottom, tvAppeal, tvCancel, tvReason, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
