/*
 * Inflates the layout_online resource, whose root is a YcCardView, and resolves its two text views
 * into final fields. inflate builds the tree and hands it to bind, which checks that both views
 * exist before creating the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class LayoutOnlineBinding implements ViewBinding {
  /**
   * Typed as YcCardView so that getRoot returns the card without the caller needing a cast.
   */
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  private LayoutOnlineBinding(@NonNull YcCardView rootView, @NonNull TextView tvOffline,
      @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.layout_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    missingId: {
      missingName = "tvOffline";
      // tv_offline is searched first, so when both views are missing the exception names only
      // tvOffline.
      TextView tvOffline = (TextView) rootView.findViewById(R.id.tv_offline);
      if (tvOffline == null) {
        break missingId;
      }

      missingName = "tvOnline";
      TextView tvOnline = (TextView) rootView.findViewById(R.id.tv_online);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound tree's top view is not a YcCardView.
      return new LayoutOnlineBinding((YcCardView) rootView, tvOffline, tvOnline);
    }
    // For example, a tree lacking tv_online but holding tv_offline produces a message ending in
    // "tvOnline".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
