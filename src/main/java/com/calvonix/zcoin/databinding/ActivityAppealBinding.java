/*
 * Binds the activity_appeal layout under a RelativeLayout root to one EditText, three ImageViews,
 * a bottom LinearLayout and five TextViews. inflate builds the tree and hands it to bind, which
 * finds all ten children by ID and only then constructs the binding. Any absent view ends the
 * search with a NullPointerException naming its field. Holding the references avoids repeated
 * findViewById calls after setup, and because the fields are final they stay fixed for the
 * instance.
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

public final class ActivityAppealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText etDec;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvCancel;

  /**
   * Present here but not in ActivityAppealAproveBinding; apart from the images, the other IDs
   * match that layout's.
   */
  @NonNull
  public final TextView tvLetterLength;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTag;

  /**
   * Argument order must match the order in which bind passes the views. Several arguments share
   * the type TextView, so swapping two of them would still compile and would assign views to the
   * wrong fields.
   */
  private ActivityAppealBinding(@NonNull RelativeLayout root, @NonNull EditText etDec,
      @NonNull ImageView ivImg1, @NonNull ImageView ivImg2, @NonNull ImageView ivImg3,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAppeal, @NonNull TextView tvCancel,
      @NonNull TextView tvLetterLength, @NonNull TextView tvReason, @NonNull TextView tvTag) {
    this.root = root;
    this.etDec = etDec;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.llBottom = llBottom;
    this.tvAppeal = tvAppeal;
    this.tvCancel = tvCancel;
    this.tvLetterLength = tvLetterLength;
    this.tvReason = tvReason;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params; with attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the current lookup; the first null result breaks out, so at most one
    // missing view is reported per call.
    missingId: {
      missingId = "etDec";
      EditText etDec = (EditText) rootView.findViewById(R.id.et_dec);
      if (etDec == null) {
        break missingId;
      }

      missingId = "ivImg1";
      ImageView ivImg1 = (ImageView) rootView.findViewById(R.id.iv_img_1);
      if (ivImg1 == null) {
        break missingId;
      }

      missingId = "ivImg2";
      ImageView ivImg2 = (ImageView) rootView.findViewById(R.id.iv_img_2);
      if (ivImg2 == null) {
        break missingId;
      }

      missingId = "ivImg3";
      ImageView ivImg3 = (ImageView) rootView.findViewById(R.id.iv_img_3);
      if (ivImg3 == null) {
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

      missingId = "tvLetterLength";
      // Here the resource ID and the field share a name, while for example iv_img_1 maps to field
      // ivImg1; the message always uses the field name.
      TextView tvLetterLength = (TextView) rootView.findViewById(R.id.tvLetterLength);
      if (tvLetterLength == null) {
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

      // Reached only after all ten lookups succeed.
      return new ActivityAppealBinding((RelativeLayout) rootView, etDec, ivImg1, ivImg2, ivImg3,
          llBottom, tvAppeal, tvCancel, tvLetterLength, tvReason, tvTag);
    }
    // Only reached via a break, so missingId holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
