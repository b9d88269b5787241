/*
 * Binds layout_nickname: a LinearLayout root with two TextViews named as buttons, an EditText for
 * the nickname and a TextView for the phone. The path is the same as in the other bindings here:
 * inflate, optionally add the root to the parent, then bind every child by id or throw.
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

public final class LayoutNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private so every instance comes from bind with all four children already found.
   */
  private LayoutNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull EditText etNick, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.etNick = etNick;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Passing true for attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is cancel_btn, confirm_btn, et_nick, tv_phone, and the first id not found
   * ends the search.
   */
  @NonNull
  public static LayoutNicknameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.cancel_btn;
      missingId = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      missingId = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.et_nick;
      missingId = "etNick";
      // An element with id et_nick that is not an EditText fails here with ClassCastException, not
      // with the missing-view error below.
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutNicknameBinding((LinearLayout) rootView, cancelBtn, confirmBtn, etNick,
          tvPhone);
    }
    // For example, with cancel_btn and confirm_btn present but et_nick absent, the message ends in
    // etNick and tv_phone is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
