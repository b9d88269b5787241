/*
 * Holds typed references to the views of the phone-binding layout: two containers, an EditText, a
 * ClearInputLayout, a ProgressButton and four TextViews under a LinearLayout root. Callers either
 * call inflate, which builds the view tree and passes it to bind, or call bind on a tree they
 * already have. bind looks up each child by id in a fixed order. The private constructor runs only
 * after every lookup has succeeded, so a returned binding has all fields set.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearInputLayout etPhone;

  @NonNull
  public final FrameLayout llPhone;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvPhoneArea;

  @NonNull
  public final TextView tvPhoneCodetag;

  @NonNull
  public final TextView tvPhoneTag;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull ClearInputLayout etPhone, @NonNull FrameLayout llPhone,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvCode, @NonNull ProgressButton tvGo,
      @NonNull TextView tvPhoneArea, @NonNull TextView tvPhoneCodetag,
      @NonNull TextView tvPhoneTag) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llPhone = llPhone;
    this.rlPhone = rlPhone;
    this.tvCode = tvCode;
    this.tvGo = tvGo;
    this.tvPhoneArea = tvPhoneArea;
    this.tvPhoneCodetag = tvPhoneCodetag;
    this.tvPhoneTag = tvPhoneTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so attachToParent true with a null parent fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // Each lookup first records its field name, then breaks out of this labeled block on null. The
    // break skips the return and lands on the throw, so the message names only the first missing
    // view in this order. For example, if et_code and tv_go are both absent, the message ends in
    // etCode.
    missingId: {
      missingId = "etCode";
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "etPhone";
      ClearInputLayout etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "llPhone";
      FrameLayout llPhone = rootView.findViewById(R.id.ll_phone);
      if (llPhone == null) {
        break missingId;
      }

      missingId = "rlPhone";
      RelativeLayout rlPhone = rootView.findViewById(R.id.rl_phone);
      if (rlPhone == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvPhoneArea";
      TextView tvPhoneArea = rootView.findViewById(R.id.tv_phone_area);
      if (tvPhoneArea == null) {
        break missingId;
      }

      missingId = "tvPhoneCodetag";
      TextView tvPhoneCodetag = rootView.findViewById(R.id.tv_phone_codetag);
      if (tvPhoneCodetag == null) {
        break missingId;
      }

      missingId = "tvPhoneTag";
      TextView tvPhoneTag = rootView.findViewById(R.id.tv_phone_tag);
      if (tvPhoneTag == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type raises
      // ClassCastException here rather than a missing-view error.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, etCode, etPhone, llPhone,
          rlPhone, tvCode, tvGo, tvPhoneArea, tvPhoneCodetag, tvPhoneTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
