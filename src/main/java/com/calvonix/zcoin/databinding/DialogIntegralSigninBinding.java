/*
 * Gives typed access to the four child views of the dialog_integral_signin layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and hand it to bind. bind looks up each
 * child by id and builds the holder only when every one is present. The layout and three of the
 * ids come from this app's R class, written out in full, because the imported R is the base
 * library's.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;

public final class DialogIntegralSigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private DialogIntegralSigninBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is done by addView below; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.dialog_integral_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralSigninBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, so the exception below can report
    // which one was absent.
    String missingId;
    missingId: {
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(com.calvonix.zcoin.R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      // tv_confirm resolves through com.mivanix.work.baselib.R. The lookup succeeds only if the
      // view in dialog_integral_signin carries that id.
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(com.calvonix.zcoin.R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(com.calvonix.zcoin.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new DialogIntegralSigninBinding((FrameLayout) rootView, llContent, tvConfirm, tvNum,
          tvTitle);
    }
    // For example, a layout without ll_content fails the first check, and the message ends with
    // llContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
