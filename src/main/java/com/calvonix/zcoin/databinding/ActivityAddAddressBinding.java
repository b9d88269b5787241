/*
 * Binds the activity_add_address layout to three EditText fields, an ImageView and a TextView, all
 * under a LinearLayout root. Callers either inflate the layout through the two inflate methods or
 * pass an existing tree to bind. In both cases bind resolves every view once, and the instance
 * keeps those references for its life.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etMomo;

  @NonNull
  public final ImageView ivSaomiao;

  @NonNull
  public final TextView tvMomo;

  /**
   * Private; bind is the only caller, and it calls only after each view was found.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout root, @NonNull EditText etAddress,
      @NonNull EditText etMark, @NonNull EditText etMomo, @NonNull ImageView ivSaomiao,
      @NonNull TextView tvMomo) {
    this.root = root;
    this.etAddress = etAddress;
    this.etMark = etMark;
    this.etMomo = etMomo;
    this.ivSaomiao = ivSaomiao;
    this.tvMomo = tvMomo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first missing view; for example, if both et_mark
    // and iv_saomiao are absent, the message names etMark only.
    missingId: {
      missingId = "etAddress";
      EditText etAddress = (EditText) rootView.findViewById(R.id.et_address);
      if (etAddress == null) {
        break missingId;
      }

      missingId = "etMark";
      EditText etMark = (EditText) rootView.findViewById(R.id.et_mark);
      if (etMark == null) {
        break missingId;
      }

      missingId = "etMomo";
      EditText etMomo = (EditText) rootView.findViewById(R.id.etMomo);
      if (etMomo == null) {
        break missingId;
      }

      missingId = "ivSaomiao";
      ImageView ivSaomiao = (ImageView) rootView.findViewById(R.id.iv_saomiao);
      if (ivSaomiao == null) {
        break missingId;
      }

      missingId = "tvMomo";
      TextView tvMomo = (TextView) rootView.findViewById(R.id.tvMomo);
      if (tvMomo == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout, matching the type of the
      // root field.
      return new ActivityAddAddressBinding((LinearLayout) rootView, etAddress, etMark, etMomo,
          ivSaomiao, tvMomo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
