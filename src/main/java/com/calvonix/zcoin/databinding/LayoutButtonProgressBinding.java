/*
 * Gives typed access to the progress bar and text label inside the layout_button_progress layout,
 * whose root is a FrameLayout. The inflate overloads build the tree and pass it to bind, which
 * resolves both ids in a fixed order before calling the private constructor. bind can also wrap a
 * tree that was inflated elsewhere.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutButtonProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pgFuckyou;

  @NonNull
  public final TextView tvTxt;

  private LayoutButtonProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pgFuckyou, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.pgFuckyou = pgFuckyou;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters at this step, and the view joins the
    // parent through addView below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_button_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "pgFuckyou";
      ProgressBar pgFuckyou = rootView.findViewById(R.id.pg_fuckyou);
      if (pgFuckyou == null) {
        break missingId;
      }

      missingId = "tvTxt";
      // This lookup runs only after pg_fuckyou is found, so when both ids are absent the message
      // names pgFuckyou.
      TextView tvTxt = rootView.findViewById(R.id.tv_txt);
      if (tvTxt == null) {
        break missingId;
      }

      return new LayoutButtonProgressBinding((FrameLayout) rootView, pgFuckyou, tvTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
