/*
 * Holds typed references to the nine child views of the phone-update layout, whose root is a
 * NestedScrollView. inflate builds the tree from R.layout.activity_updatephone and passes it to
 * bind. bind looks up every view by ID and calls the private constructor only when all were found,
 * so no field is ever null. getRoot returns the same scroll view that was given to bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityUpdatephoneBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns it without a cast.
   */
  @NonNull
  private final NestedScrollView rootLayout;

  @NonNull
  public final ClearInputLayout etPhone;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvPhoneArea;

  @NonNull
  public final TextView tvPhoneTag;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private ActivityUpdatephoneBinding(@NonNull NestedScrollView rootView,
      @NonNull ClearInputLayout etPhone, @NonNull EditText etPhoneCode,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvCode, @NonNull ProgressButton tvGo,
      @NonNull TextView tvPhoneArea, @NonNull TextView tvPhoneTag, @NonNull TextView tvTag3,
      @NonNull TextView tvTip) {
    this.rootLayout = rootView;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.rlPhone = rlPhone;
    this.tvCode = tvCode;
    this.tvGo = tvGo;
    this.tvPhoneArea = tvPhoneArea;
    this.tvPhoneTag = tvPhoneTag;
    this.tvTag3 = tvTag3;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached with no parent, so the root has no parent-generated layout parameters.
   */
  @NonNull
  public static ActivityUpdatephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only shapes layout parameters,
    // and addView attaches afterwards, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_updatephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView; any other type fails at the cast in the return with
   * ClassCastException, even when every ID is found.
   */
  @NonNull
  public static ActivityUpdatephoneBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    // Each id and missingName pair is set before its lookup, so a break reports the right view; if
    // tv_phone_area is missing, five lookups succeed first and the message ends in "tvPhoneArea".
    missingId: {
      id = R.id.et_phone;
      missingName = "etPhone";
      ClearInputLayout etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      missingName = "etPhoneCode";
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      missingName = "rlPhone";
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingName = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingName = "tvGo";
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_phone_area;
      missingName = "tvPhoneArea";
      TextView tvPhoneArea = rootView.findViewById(id);
      if (tvPhoneArea == null) {
        break missingId;
      }

      id = R.id.tv_phone_tag;
      missingName = "tvPhoneTag";
      TextView tvPhoneTag = rootView.findViewById(id);
      if (tvPhoneTag == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      missingName = "tvTag3";
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingName = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityUpdatephoneBinding((NestedScrollView) rootView, etPhone, etPhoneCode,
          rlPhone, tvCode, tvGo, tvPhoneArea, tvPhoneTag, tvTag3, tvTip);
    }
    // Unchecked, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
