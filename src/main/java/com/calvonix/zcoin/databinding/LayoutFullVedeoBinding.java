/*
 * Binds layout_full_vedeo, a RelativeLayout root, to typed fields: a header FrameLayout with left
 * and right ImageViews and a title TextView, a FrameLayout for web content, an inner
 * RelativeLayout and the ImageView tvLinkHelp. inflate inflates the layout and forwards the root
 * to bind, which also accepts an existing root. bind resolves the seven children in a fixed order
 * and throws at the first one missing. All fields are final and set once in the private
 * constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFullVedeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final RelativeLayout llWrap;

  /**
   * Holds an ImageView despite the tv prefix, so it has no text methods.
   */
  @NonNull
  public final ImageView tvLinkHelp;

  private LayoutFullVedeoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseHeader, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flWebview, @NonNull RelativeLayout llWrap,
      @NonNull ImageView tvLinkHelp) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flWebview = flWebview;
    this.llWrap = llWrap;
    this.tvLinkHelp = tvLinkHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullVedeoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullVedeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A non-null parent only supplies layout params, and the
    // root is attached by hand below, where a null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.layout_full_vedeo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullVedeoBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // Header views are resolved before the content views. For example, a layout missing both
    // base_header_title and fl_webview stops at the title with missingId "baseHeaderTitle".
    missingId: {
      missingId = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        break missingId;
      }

      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missingId;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      missingId = "flWebview";
      FrameLayout flWebview = rootView.findViewById(R.id.fl_webview);
      if (flWebview == null) {
        break missingId;
      }

      missingId = "llWrap";
      // The view with id ll_wrap must be a RelativeLayout, or this assignment throws
      // ClassCastException.
      RelativeLayout llWrap = rootView.findViewById(R.id.ll_wrap);
      if (llWrap == null) {
        break missingId;
      }

      missingId = "tvLinkHelp";
      ImageView tvLinkHelp = rootView.findViewById(R.id.tv_link_help);
      if (tvLinkHelp == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here; the root must also be a RelativeLayout for this
      // cast.
      return new LayoutFullVedeoBinding((RelativeLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, flWebview, llWrap, tvLinkHelp);
    }
    // Only a break reaches this line; the message names the field, not the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
