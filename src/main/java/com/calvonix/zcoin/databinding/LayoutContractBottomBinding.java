/*
 * Binds the bottom contract layout: a CheckBox, four text views, a ProgressButton and a custom
 * text view, all under a FrameLayout root. Both inflate overloads inflate the layout and hand the
 * root to bind. bind resolves the seven children by id, one after another, and returns a binding
 * only when none is null. Otherwise it throws, naming the first missing field, so callers can rely
 * on every public field being set.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FuckTextView;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutContractBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckRead;

  @NonNull
  public final TextView tv1tag;

  @NonNull
  public final TextView tv2tag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final FuckTextView tvContractContent;

  @NonNull
  public final TextView tvIdentityTip;

  @NonNull
  public final ProgressButton tvOpen;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private LayoutContractBottomBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckRead,
      @NonNull TextView tv1tag, @NonNull TextView tv2tag, @NonNull TextView tvCancel,
      @NonNull FuckTextView tvContractContent, @NonNull TextView tvIdentityTip,
      @NonNull ProgressButton tvOpen) {
    this.rootView = rootView;
    this.ckRead = ckRead;
    this.tv1tag = tv1tag;
    this.tv2tag = tv2tag;
    this.tvCancel = tvCancel;
    this.tvContractContent = tvContractContent;
    this.tvIdentityTip = tvIdentityTip;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContractBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContractBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root. Attaching is left to addView
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contract_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContractBottomBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up
    String missingId;
    // The lookup order fixes which name is reported. If ck_read, tv_1tag and tv_2tag resolve but
    // tv_cancel does not, the block breaks with missingId set to tvCancel, and the last three
    // views are never searched.
    missingId: {
      missingId = "ckRead";
      CheckBox ckRead = rootView.findViewById(R.id.ck_read);
      if (ckRead == null) {
        break missingId;
      }

      missingId = "tv1tag";
      TextView tv1tag = rootView.findViewById(R.id.tv_1tag);
      if (tv1tag == null) {
        break missingId;
      }

      missingId = "tv2tag";
      TextView tv2tag = rootView.findViewById(R.id.tv_2tag);
      if (tv2tag == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvContractContent";
      // The view under this id must be of the declared custom text view type.
      FuckTextView tvContractContent = rootView.findViewById(R.id.tv_contract_content);
      if (tvContractContent == null) {
        break missingId;
      }

      missingId = "tvIdentityTip";
      TextView tvIdentityTip = rootView.findViewById(R.id.tv_identity_tip);
      if (tvIdentityTip == null) {
        break missingId;
      }

      missingId = "tvOpen";
      // The view under this id must be a ProgressButton.
      ProgressButton tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException at this cast.
      return new LayoutContractBottomBinding((FrameLayout) rootView, ckRead, tv1tag, tv2tag,
          tvCancel, tvContractContent, tvIdentityTip, tvOpen);
    }
    // Reached only by a break, so the message always names one of the seven fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
