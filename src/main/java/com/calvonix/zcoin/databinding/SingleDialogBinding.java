/*
 * Wraps the single_dialog layout, a LinearLayout root holding three TextViews under the
 * cancel_btn, confirm_btn and tv_msg ids. inflate builds the tree, attaches it only when asked,
 * and hands it to bind. bind finds the three views in that order and throws a NullPointerException
 * naming the first missing one.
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

public final class SingleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are typed as TextView, so any TextView subclass in the layout, such as a Button,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView tvMsg;

  private SingleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.single_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The first null breaks out with missingName set. For example, if cancel_btn is found but
    // confirm_btn is not, the message ends in confirmBtn and tv_msg is never looked up.
    missingId: {
      id = R.id.cancel_btn;
      missingName = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      missingName = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingName = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout, or the cast
      // throws.
      return new SingleDialogBinding((LinearLayout) rootView, cancelBtn, confirmBtn, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
