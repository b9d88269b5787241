/*
 * Binds the activity_about layout to three typed text views under a LinearLayout root. inflate
 * builds the layout and hands its root to bind, which looks up tv_about, tv_privacy and tv_xieyi
 * in that order and throws for the first one not found; otherwise the private constructor stores
 * them.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvXieyi;

  private ActivityAboutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvPrivacy, @NonNull TextView tvXieyi) {
    this.rootLayout = rootLayout;
    this.tvAbout = tvAbout;
    this.tvPrivacy = tvPrivacy;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it right
    // after inflating.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // If tv_about is present but tv_privacy is missing, the block ends with missingId set to
    // "tvPrivacy", and tv_xieyi is never searched.
    missingId: {
      missingId = "tvAbout";
      TextView tvAbout = rootView.findViewById(R.id.tv_about);
      if (tvAbout == null) {
        break missingId;
      }

      missingId = "tvPrivacy";
      TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      missingId = "tvXieyi";
      TextView tvXieyi = rootView.findViewById(R.id.tv_xieyi);
      if (tvXieyi == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException even when all three ids exist.
      return new ActivityAboutBinding((LinearLayout) rootView, tvAbout, tvPrivacy, tvXieyi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
