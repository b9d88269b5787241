/*
 * Wraps R.layout.item_integral_exchagne_list: one FrameLayout root plus references to flMask,
 * ivPic, tvScore and tvTitle. inflate builds the view tree and passes its root to bind. bind
 * resolves the four children in a fixed order and constructs the final holder only when every
 * lookup returns a view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemIntegralExchagneListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to FrameLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by R.id.fl_mask through findViewById on the root. Because that search also
   * checks the root itself, it is a child unless the root carries the same id.
   */
  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  private ItemIntegralExchagneListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMask, @NonNull ImageView ivPic, @NonNull TextView tvScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.ivPic = ivPic;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralExchagneListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralExchagneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it generate layout params without adding the
    // view. The explicit addView then handles attachment, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_integral_exchagne_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralExchagneListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run flMask, ivPic, tvScore, tvTitle and stop at the first null. If ivPic and tvTitle
    // were both missing, the message names only ivPic.
    missingId: {
      id = R.id.fl_mask;
      missingId = "flMask";
      FrameLayout flMask = rootView.findViewById(id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntegralExchagneListBinding((FrameLayout) rootView, flMask, ivPic, tvScore,
          tvTitle);
    }
    // Reachable only through a break. missingId then holds the field name of the failed lookup,
    // not its numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
