/*
 * Wraps the views of the dialog_confirm_button layout so callers reach its two text views through
 * typed fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which looks up each child by ID, casts it and stores it in a new instance.
 * bind can also be called directly on a tree inflated elsewhere, and the root stays private behind
 * getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMsg;

  private DialogConfirmButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added in the next step only on request. Passing
    // parent still lets the inflater derive layout parameters from it, and with attachToParent
    // true a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmButtonBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingName;
    missingId: {
      TextView tvBtn = (TextView) rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        missingName = "tvBtn";
        break missingId;
      }

      TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        missingName = "tvMsg";
        break missingId;
      }

      return new DialogConfirmButtonBinding((LinearLayout) rootView, tvBtn, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
