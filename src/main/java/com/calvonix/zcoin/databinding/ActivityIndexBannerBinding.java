/*
 * Gives typed access to the activity_index_banner layout, whose root is a LinearLayout. The
 * binding holds six child views: two FrameLayouts, two ImageViews, a title TextView and an inner
 * LinearLayout. The inflate methods and bind follow one path: inflate the layout if needed, look
 * up each id in order, then build the binding. A missing id ends in a NullPointerException that
 * names the field, and a root of another type ends in a ClassCastException.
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

import com.calvonix.zcoin.R;

public final class ActivityIndexBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  /**
   * Only the FrameLayout container is bound; views added inside it at run time are not tracked by
   * this binding.
   */
  @NonNull
  public final FrameLayout flWebview;

  /**
   * Same type as the root. If the root itself carried the ll_wrap id, findViewById would return
   * the root here, and both references would point to one object.
   */
  @NonNull
  public final LinearLayout llWrap;

  private ActivityIndexBannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseHeader, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flWebview, @NonNull LinearLayout llWrap) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flWebview = flWebview;
    this.llWrap = llWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent only contributes layout params. The manual addView
    // then attaches the view once and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_index_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBannerBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // On the first failed lookup, control leaves the block with name still set to that field. For
    // example, if base_header_title is missing, the two header ImageViews have already been found,
    // and the error names baseHeaderTitle.
    missingId: {
      id = R.id.base_header;
      name = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }

      id = R.id.base_header_left;
      name = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      name = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      name = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      name = "flWebview";
      FrameLayout flWebview = rootView.findViewById(id);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.ll_wrap;
      name = "llWrap";
      LinearLayout llWrap = rootView.findViewById(id);
      if (llWrap == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityIndexBannerBinding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, flWebview, llWrap);
    }
    // Only a break reaches this throw, so every successfully returned binding has all six fields
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
