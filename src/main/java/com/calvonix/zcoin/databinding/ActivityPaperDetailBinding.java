/*
 * Binds the activity_paper_detail layout, a LinearLayout root, to five typed fields: one
 * FrameLayout and four text views. The inflate overloads build the view tree and pass its root to
 * bind, and bind can also wrap a tree made elsewhere. Lookups run in field order, and the first
 * absent view aborts the whole bind with an exception, so no partly filled holder is ever
 * returned.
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

import com.calvonix.zcoin.R;

public final class ActivityPaperDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView tvFromTip;

  @NonNull
  public final TextView tvPicTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWish;

  private ActivityPaperDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull TextView tvFromTip, @NonNull TextView tvPicTip, @NonNull TextView tvStatus,
      @NonNull TextView tvWish) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.tvFromTip = tvFromTip;
    this.tvPicTip = tvPicTip;
    this.tvStatus = tvStatus;
    this.tvWish = tvWish;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrower than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_detail, parent, false);
    // parent.addView runs only in this branch, so this branch must not be taken when parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is looked up, reported when it is missing
    String name;
    // Each lookup sets name before searching so that a break can report it. With tv_status
    // missing, tvFromTip and tvPicTip are found, then the throw reports "tvStatus" and tv_wish is
    // never searched.
    missingId: {
      id = R.id.fl_top;
      name = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.tv_from_tip;
      name = "tvFromTip";
      TextView tvFromTip = rootView.findViewById(id);
      if (tvFromTip == null) {
        break missingId;
      }

      id = R.id.tv_pic_tip;
      name = "tvPicTip";
      TextView tvPicTip = rootView.findViewById(id);
      if (tvPicTip == null) {
        break missingId;
      }

      id = R.id.tv_status;
      name = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_wish;
      name = "tvWish";
      TextView tvWish = rootView.findViewById(id);
      if (tvWish == null) {
        break missingId;
      }

      return new ActivityPaperDetailBinding((LinearLayout) rootView, flTop, tvFromTip, tvPicTip,
          tvStatus, tvWish);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
