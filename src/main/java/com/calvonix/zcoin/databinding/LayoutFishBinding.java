/*
 * Binds the views of layout_fish, whose root is a LinearLayout, to typed fields: two
 * ClearInputLayout inputs, a plain EditText, the inner LinearLayout fuckyou, a ProgressButton and
 * three text views. inflate inflates the layout and passes the root to bind, which can also be
 * given a root obtained another way. bind resolves the eight children by id in a fixed order and
 * builds the binding only when all are present, stopping at the first absent one. Fields are final
 * and assigned once in the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutFishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearInputLayout etPhone;

  @NonNull
  public final EditText etPhoneBase;

  @NonNull
  public final ClearInputLayout etPhoneNew;

  @NonNull
  public final LinearLayout fuckyou;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView vTop;

  @NonNull
  public final TextView vTopBase;

  @NonNull
  public final TextView vTopNew;

  private LayoutFishBinding(@NonNull LinearLayout rootView, @NonNull ClearInputLayout etPhone,
      @NonNull EditText etPhoneBase, @NonNull ClearInputLayout etPhoneNew,
      @NonNull LinearLayout fuckyou, @NonNull ProgressButton tvGo, @NonNull TextView vTop,
      @NonNull TextView vTopBase, @NonNull TextView vTopNew) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhoneBase = etPhoneBase;
    this.etPhoneNew = etPhoneNew;
    this.fuckyou = fuckyou;
    this.tvGo = tvGo;
    this.vTop = vTop;
    this.vTopBase = vTopBase;
    this.vTopNew = vTopNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the root is added to parent at most once, by
    // the branch below. A non-null parent still shapes the root's layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFishBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // Each step stores its field name before the lookup and breaks on null. For example, a layout
    // without v_top_base stops here with missingId "vTopBase", and v_top_new is never searched.
    missingId: {
      missingId = "etPhone";
      ClearInputLayout etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etPhoneBase";
      // findViewById returns whatever type the assignment asks for, so a view with this id that is
      // not an EditText throws ClassCastException here rather than the missing-view exception.
      EditText etPhoneBase = rootView.findViewById(R.id.et_phone_base);
      if (etPhoneBase == null) {
        break missingId;
      }

      missingId = "etPhoneNew";
      ClearInputLayout etPhoneNew = rootView.findViewById(R.id.et_phone_new);
      if (etPhoneNew == null) {
        break missingId;
      }

      missingId = "fuckyou";
      LinearLayout fuckyou = rootView.findViewById(R.id.fuckyou);
      if (fuckyou == null) {
        break missingId;
      }

      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "vTop";
      TextView vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      missingId = "vTopBase";
      TextView vTopBase = rootView.findViewById(R.id.v_top_base);
      if (vTopBase == null) {
        break missingId;
      }

      missingId = "vTopNew";
      TextView vTopNew = rootView.findViewById(R.id.v_top_new);
      if (vTopNew == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must itself be a
      // LinearLayout or this cast throws.
      return new LayoutFishBinding((LinearLayout) rootView, etPhone, etPhoneBase, etPhoneNew,
          fuckyou, tvGo, vTop, vTopBase, vTopNew);
    }
    // The message names the Java field, not the resource id, of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
