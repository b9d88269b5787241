/*
 * Wraps a ConstraintLayout-rooted layout with a ProgressBar and five text views, giving typed,
 * non-null references to each. Either inflate overload ends in bind, which looks the six views up
 * in field order. The first absent ID stops the sequence and throws NullPointerException naming
 * that view. The root is cast only after every lookup succeeds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The binding sets no range or progress on this bar; callers supply those values.
   */
  @NonNull
  public final ProgressBar myprogressbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvNowProgress;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvtTag;

  /**
   * Private, so a binding can only come from bind, with all views already checked to be non-null.
   */
  private LayoutDownloadBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar myprogressbar,
      @NonNull TextView tvCancel, @NonNull TextView tvNow, @NonNull TextView tvNowProgress,
      @NonNull TextView tvTotal, @NonNull TextView tvtTag) {
    this.root = root;
    this.myprogressbar = myprogressbar;
    this.tvCancel = tvCancel;
    this.tvNow = tvNow;
    this.tvNowProgress = tvNowProgress;
    this.tvTotal = tvTotal;
    this.tvtTag = tvtTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only shapes its layout params.
    // attachToParent true with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.layout_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    // Example: if R.id.tv_now is absent, myprogressbar and tvCancel are found, the third lookup
    // returns null, and the message ends with tvNow. The last three lookups are skipped.
    missingId: {
      id = R.id.myprogressbar;
      missingView = "myprogressbar";
      ProgressBar myprogressbar = rootView.findViewById(id);
      if (myprogressbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingView = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_now;
      missingView = "tvNow";
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_now_progress;
      missingView = "tvNowProgress";
      TextView tvNowProgress = rootView.findViewById(id);
      if (tvNowProgress == null) {
        break missingId;
      }

      id = R.id.tv_total;
      missingView = "tvTotal";
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvt_tag;
      missingView = "tvtTag";
      TextView tvtTag = rootView.findViewById(id);
      if (tvtTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view message.
      return new LayoutDownloadBinding((ConstraintLayout) rootView, myprogressbar, tvCancel, tvNow,
          tvNowProgress, tvTotal, tvtTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
