/*
 * Binds the item_start_img layout. bind resolves an ImageView and two TextViews under the
 * FrameLayout root and passes them to the private constructor, and both inflate overloads end in
 * bind. The tvContent id comes from a different R class than the other two, so the layout and that
 * library's resources must agree for binding to succeed.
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

public final class ItemStartImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemStartImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater, so the root is added once. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_start_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartImgBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Lookups run in field order. The first null leaves missingId at that field's name and jumps
    // to the throw, so a layout lacking both iv_img and tv_title reports only ivImg.
    missingId: {
      missingId = "ivImg";
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      missingId = "tvContent";
      // This id is read from com.mivanix.work.baselib.R instead of this package's R. The layout's
      // view must carry that tv_content id for the lookup to succeed.
      TextView tvContent = rootView.findViewById(com.mivanix.work.baselib.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; any other root throws
      // ClassCastException here.
      return new ItemStartImgBinding((FrameLayout) rootView, ivImg, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
