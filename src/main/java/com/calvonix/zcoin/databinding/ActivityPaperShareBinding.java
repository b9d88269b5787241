/*
 * Wraps the views of the activity_paper_share layout. Its FrameLayout root contains three
 * FrameLayouts, an ImageView, a RoundedImageView, a LinearLayout and two text views. Creation
 * always goes through bind: the inflate overloads inflate the layout and pass the new root to it,
 * and code that already holds the tree calls it directly. bind checks the eight children one after
 * another and builds the holder only when none is missing, so its final public fields can be used
 * without null checks.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvonix.zcoin.R;

public final class ActivityPaperShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final RoundedImageView ivShow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout rlWrap;

  @NonNull
  public final TextView tvImgShare;

  @NonNull
  public final TextView tvLink;

  /**
   * Private; it stores the references exactly as bind passes them and does no checking of its own.
   */
  private ActivityPaperShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCode,
      @NonNull FrameLayout flFuck, @NonNull ImageView ivCode, @NonNull RoundedImageView ivShow,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout rlWrap, @NonNull TextView tvImgShare,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.flCode = flCode;
    this.flFuck = flFuck;
    this.ivCode = ivCode;
    this.ivShow = ivShow;
    this.llBottom = llBottom;
    this.rlWrap = rlWrap;
    this.tvImgShare = tvImgShare;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the returned
    // root is left outside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperShareBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is looked up, reported when it is missing
    String name;
    missingId: {
      id = R.id.fl_code;
      name = "flCode";
      FrameLayout flCode = rootView.findViewById(id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.fl_fuck;
      name = "flFuck";
      FrameLayout flFuck = rootView.findViewById(id);
      if (flFuck == null) {
        break missingId;
      }

      id = R.id.iv_code;
      name = "ivCode";
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_show;
      name = "ivShow";
      // The variable type decides the cast on the result of findViewById. A view with this id that
      // is not a RoundedImageView fails with ClassCastException rather than giving null.
      RoundedImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      name = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_wrap;
      name = "rlWrap";
      FrameLayout rlWrap = rootView.findViewById(id);
      if (rlWrap == null) {
        break missingId;
      }

      id = R.id.tv_img_share;
      name = "tvImgShare";
      TextView tvImgShare = rootView.findViewById(id);
      if (tvImgShare == null) {
        break missingId;
      }

      id = R.id.tv_link;
      name = "tvLink";
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      return new ActivityPaperShareBinding((FrameLayout) rootView, flCode, flFuck, ivCode, ivShow,
          llBottom, rlWrap, tvImgShare, tvLink);
    }
    // name is set before every lookup, so this message names the first missing field in lookup
    // order. For example, it reports "flFuck" if fl_code is present and both fl_fuck and tv_link
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
