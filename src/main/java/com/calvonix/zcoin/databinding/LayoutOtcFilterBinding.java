/*
 * Gives typed access to the thirteen child views of the layout_otc_filter layout, whose root is a
 * RelativeLayout: six RadioButtons, an EditText, a LinearLayout, a RadioGroup, a
 * MultLlineRadioGroup, two TextViews and a plain View. Callers inflate it through either inflate
 * overload, which passes the new root to bind, or call bind directly on a view that is already
 * inflated. bind checks the ids one by one and builds the binding only if none is missing, so all
 * public fields hold real views for the life of the instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MultLlineRadioGroup;

public final class LayoutOtcFilterBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it under that narrower type,
   * which the ViewBinding interface allows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton ckBank;

  @NonNull
  public final RadioButton ckMethodAll;

  @NonNull
  public final RadioButton ckTypeBig;

  @NonNull
  public final RadioButton ckTypeCommon;

  @NonNull
  public final RadioButton ckWeix;

  @NonNull
  public final RadioButton ckZfb;

  @NonNull
  public final EditText etTarget;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MultLlineRadioGroup rlMethod;

  @NonNull
  public final RadioGroup rlOtctype;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances only come from bind after each of the thirteen lookups has returned a
   * view.
   */
  private LayoutOtcFilterBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton ckBank,
      @NonNull RadioButton ckMethodAll, @NonNull RadioButton ckTypeBig,
      @NonNull RadioButton ckTypeCommon, @NonNull RadioButton ckWeix, @NonNull RadioButton ckZfb,
      @NonNull EditText etTarget, @NonNull LinearLayout llBottom,
      @NonNull MultLlineRadioGroup rlMethod, @NonNull RadioGroup rlOtctype,
      @NonNull TextView tvFilter, @NonNull TextView tvReset, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ckBank = ckBank;
    this.ckMethodAll = ckMethodAll;
    this.ckTypeBig = ckTypeBig;
    this.ckTypeCommon = ckTypeCommon;
    this.ckWeix = ckWeix;
    this.ckZfb = ckZfb;
    this.etTarget = etTarget;
    this.llBottom = llBottom;
    this.rlMethod = rlMethod;
    this.rlOtctype = rlOtctype;
    this.tvFilter = tvFilter;
    this.tvReset = tvReset;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from a container; whoever
    // adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if given, only supplies layout params; attaching
    // happens explicitly below, which keeps bind working on the inflated root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.layout_otc_filter, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.ck_bank;
      name = "ckBank";
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type; a view with this id but a different class throws ClassCastException rather than
      // being reported as missing.
      RadioButton ckBank = rootView.findViewById(id);
      if (ckBank == null) {
        break missingId;
      }

      id = R.id.ck_method_all;
      name = "ckMethodAll";
      RadioButton ckMethodAll = rootView.findViewById(id);
      if (ckMethodAll == null) {
        break missingId;
      }

      id = R.id.ck_type_big;
      name = "ckTypeBig";
      RadioButton ckTypeBig = rootView.findViewById(id);
      if (ckTypeBig == null) {
        break missingId;
      }

      id = R.id.ck_type_common;
      name = "ckTypeCommon";
      RadioButton ckTypeCommon = rootView.findViewById(id);
      if (ckTypeCommon == null) {
        break missingId;
      }

      id = R.id.ck_weix;
      name = "ckWeix";
      RadioButton ckWeix = rootView.findViewById(id);
      if (ckWeix == null) {
        break missingId;
      }

      id = R.id.ck_zfb;
      name = "ckZfb";
      RadioButton ckZfb = rootView.findViewById(id);
      if (ckZfb == null) {
        break missingId;
      }

      id = R.id.et_target;
      name = "etTarget";
      EditText etTarget = rootView.findViewById(id);
      if (etTarget == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      name = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_method;
      name = "rlMethod";
      // The declared type is MultLlineRadioGroup, so the view with this id must be that class or a
      // subclass of it for the cast to succeed.
      MultLlineRadioGroup rlMethod = rootView.findViewById(id);
      if (rlMethod == null) {
        break missingId;
      }

      id = R.id.rl_otctype;
      name = "rlOtctype";
      RadioGroup rlOtctype = rootView.findViewById(id);
      if (rlOtctype == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      name = "tvFilter";
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      name = "tvReset";
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.v_divider;
      name = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; bind on any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new LayoutOtcFilterBinding((RelativeLayout) rootView, ckBank, ckMethodAll, ckTypeBig,
          ckTypeCommon, ckWeix, ckZfb, etTarget, llBottom, rlMethod, rlOtctype, tvFilter, tvReset,
          vDivider);
    }
    // Only a break reaches this point, so name is the field whose lookup failed: if ck_bank
    // through et_target resolve but ll_bottom is absent, the message ends in "llBottom".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
