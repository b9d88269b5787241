/*
 * Binds the activity_invite layout, a RelativeLayout root, to eleven typed child fields. Both
 * inflate overloads end in bind, which searches the views in a fixed order, records each field
 * name first, and throws naming the first one not found. A binding is created only after all
 * eleven lookups succeed, so every public field of an instance is non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView inviteCopy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCodes;

  @NonNull
  public final ImageView ivFuck;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final RelativeLayout wrapLayout;

  /**
   * Private, so instances come only from bind once every view passed its null check; argument
   * order must match the parameter order, since several parameters share a type.
   */
  private ActivityInviteBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout header,
      @NonNull TextView inviteCode, @NonNull TextView inviteCopy, @NonNull ImageView ivBack,
      @NonNull ImageView ivCode, @NonNull ImageView ivCodes, @NonNull ImageView ivFuck,
      @NonNull LinearLayout llLayout, @NonNull ScrollView scrollView, @NonNull TextView tvRight,
      @NonNull RelativeLayout wrapLayout) {
    this.rootView = rootView;
    this.header = header;
    this.inviteCode = inviteCode;
    this.inviteCopy = inviteCopy;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivCodes = ivCodes;
    this.ivFuck = ivFuck;
    this.llLayout = llLayout;
    this.scrollView = scrollView;
    this.tvRight = tvRight;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Lookups run in declaration order, so with both iv_code and iv_codes missing the exception
    // names "ivCode" only, because bind stops at the first null.
    missingView: {
      missingId = "header";
      FrameLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingView;
      }

      missingId = "inviteCode";
      TextView inviteCode = rootView.findViewById(R.id.invite_code);
      if (inviteCode == null) {
        break missingView;
      }

      missingId = "inviteCopy";
      TextView inviteCopy = rootView.findViewById(R.id.invite_copy);
      if (inviteCopy == null) {
        break missingView;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingView;
      }

      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingView;
      }

      missingId = "ivCodes";
      ImageView ivCodes = rootView.findViewById(R.id.iv_codes);
      if (ivCodes == null) {
        break missingView;
      }

      missingId = "ivFuck";
      ImageView ivFuck = rootView.findViewById(R.id.iv_fuck);
      if (ivFuck == null) {
        break missingView;
      }

      missingId = "llLayout";
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingView;
      }

      // The resource id is the camel-case scrollView rather than a snake-case name, so renaming
      // the field alone would change only the error text.
      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingView;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingView;
      }

      // findViewById also tests rootView itself, so if the root RelativeLayout carries
      // wrap_layout, wrapLayout and getRoot return the same view.
      missingId = "wrapLayout";
      RelativeLayout wrapLayout = rootView.findViewById(R.id.wrap_layout);
      if (wrapLayout == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all eleven lookups
      // have passed.
      return new ActivityInviteBinding((RelativeLayout) rootView, header, inviteCode, inviteCopy,
          ivBack, ivCode, ivCodes, ivFuck, llLayout, scrollView, tvRight, wrapLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
