/*
 * Wraps the fragment_pay3add layout, rooted in a LinearLayout, with six typed view references.
 * Both inflate overloads end in bind, which finds each child by id, throws on the first one
 * absent, and constructs the binding once all are present.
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

public final class FragmentPay3addBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view under et_account must be an EditText or subclass, or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final TextView tvTip;

  private FragmentPay3addBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etName, @NonNull ImageView ivCode, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout rlData, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etName = etName;
    this.ivCode = ivCode;
    this.ivEdit = ivEdit;
    this.rlData = rlData;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPay3addBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPay3addBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never letting the inflater attach keeps the returned view equal
    // to the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_pay3add, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPay3addBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Checks run et_account, et_name, iv_code, iv_edit, rl_data, tv_tip; for instance a missing
    // iv_edit yields a message ending in ivEdit, and rl_data and tv_tip are never searched.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        missingId = "etAccount";
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        missingId = "etName";
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        missingId = "ivCode";
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        missingId = "ivEdit";
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = rootView.findViewById(id);
      if (rlData == null) {
        missingId = "rlData";
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root handed to bind is some
      // other class.
      return new FragmentPay3addBinding((LinearLayout) rootView, etAccount, etName, ivCode, ivEdit,
          rlData, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
