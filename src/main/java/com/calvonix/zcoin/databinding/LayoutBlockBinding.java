/*
 * Gives typed access to five views of layout_block: a FrameLayout, a HorizontalScrollView, an
 * ImageView, a RadioGroup and a plain View. inflate builds the layout, optionally attaches it, and
 * passes its root to bind. bind looks up each child by ID and wraps them with the root in final
 * fields. The root must be a LinearLayout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HorizontalScrollView hori;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RadioGroup rbBlock;

  /**
   * Typed only as View, so callers have no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View vStatus;

  private LayoutBlockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HorizontalScrollView hori,
      @NonNull ImageView ivSearch, @NonNull RadioGroup rbBlock, @NonNull View vStatus) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.hori = hori;
    this.ivSearch = ivSearch;
    this.rbBlock = rbBlock;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_block, parent, false);
    // With attachToParent true, parent must be non-null or addView throws. With false, parent may
    // be null and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // findViewById searches the root and all its descendants, so an ID found in a deeply nested
    // child still counts. The first miss, in the order below, decides the name in the exception.
    missingId: {
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "hori";
      HorizontalScrollView hori = rootView.findViewById(R.id.hori);
      if (hori == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "rbBlock";
      RadioGroup rbBlock = rootView.findViewById(R.id.rb_block);
      if (rbBlock == null) {
        break missingId;
      }

      missingId = "vStatus";
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        break missingId;
      }

      // The cast comes last, so a wrongly typed root is only detected after every lookup has
      // succeeded.
      return new LayoutBlockBinding((LinearLayout) rootView, fragmentContainer, hori, ivSearch,
          rbBlock, vStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
