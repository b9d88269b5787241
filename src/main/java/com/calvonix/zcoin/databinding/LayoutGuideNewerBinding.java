/*
 * Binds layout_guide_newer, whose root is a RelativeLayout holding two ImageViews, ivNext and
 * ivShow. The inflate overloads inflate the layout and call bind. bind looks the views up in a
 * fixed order and throws on the first missing one, so a returned binding has every field set.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutGuideNewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivShow;

  private LayoutGuideNewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideNewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. Attaching is done by addView,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_guide_newer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideNewerBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_next;
      missingName = "ivNext";
      // ivNext is checked first. If both views are missing, the exception names ivNext, not
      // ivShow.
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      // id and missingName are reassigned before each lookup so that a break reports this view
      // rather than the one found before it.
      id = R.id.iv_show;
      missingName = "ivShow";
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      // Unlike the other bindings, this root is cast to RelativeLayout. A different root type
      // throws ClassCastException.
      return new LayoutGuideNewerBinding((RelativeLayout) rootView, ivNext, ivShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
