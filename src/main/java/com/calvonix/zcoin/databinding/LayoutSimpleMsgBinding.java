/*
 * Gives typed access to R.layout.layout_simple_msg. inflate builds the tree and passes it to bind,
 * which finds two TextViews, msgTxt and tvConfirm, under the LinearLayout root and throws if
 * either is missing.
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

public final class LayoutSimpleMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView tvConfirm;

  private LayoutSimpleMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTxt,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.msgTxt = msgTxt;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_simple_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleMsgBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // Lookups run in field order and stop at the first null, so a layout lacking both views
    // reports msgTxt.
    missingId: {
      missingId = "msgTxt";
      TextView msgTxt = rootView.findViewById(R.id.msg_txt);
      if (msgTxt == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      // This id comes from the R class of another package, not this app's R, so the view in the
      // layout must carry that id.
      TextView tvConfirm = rootView.findViewById(com.mivanix.work.baselib.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      return new LayoutSimpleMsgBinding((LinearLayout) rootView, msgTxt, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
