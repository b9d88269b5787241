/*
 * Gives typed references to the views of layout_identity_image_view: the ivClose TextView, an
 * ivCode PhotoView from the picture library and the tvTitleTxt TextView, inside a RelativeLayout
 * root. bind finds them by ID in that order and constructs the binding only when every one is
 * present; the inflate overloads just create the tree first.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.calvonix.zcoin.R;

public final class LayoutIdentityImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, not an image view; a view of another class under iv_close makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final PhotoView ivCode;

  @NonNull
  public final TextView tvTitleTxt;

  private LayoutIdentityImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivClose, @NonNull PhotoView ivCode, @NonNull TextView tvTitleTxt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.tvTitleTxt = tvTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdentityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_identity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentityImageViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first lookup that returns null breaks here with missingId set to its field name, e.g.
    // ivCode when iv_code is absent.
    missingId: {
      id = R.id.iv_close;
      missingId = "ivClose";
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      missingId = "ivCode";
      PhotoView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_title_txt;
      missingId = "tvTitleTxt";
      TextView tvTitleTxt = rootView.findViewById(id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      return new LayoutIdentityImageViewBinding((RelativeLayout) rootView, ivClose, ivCode,
          tvTitleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
