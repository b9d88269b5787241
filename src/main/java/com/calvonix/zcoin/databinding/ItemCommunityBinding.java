/*
 * Wraps the item_community layout, a LinearLayout root holding an ImageView and two TextViews,
 * exposed as final fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves the three children by ID once and throws, naming the first one it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  private ItemCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShow,
      @NonNull TextView tvLink, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, as bind
    // requires. addView attaches it afterwards, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // iv_show is looked up first and must be an ImageView, or the cast throws before the null
    // check; a missing iv_show yields a message ending in "ivShow".
    missingId: {
      missingId = "ivShow";
      ImageView ivShow = (ImageView) rootView.findViewById(R.id.iv_show);
      if (ivShow == null) {
        break missingId;
      }

      missingId = "tvLink";
      TextView tvLink = (TextView) rootView.findViewById(R.id.tv_link);
      if (tvLink == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCommunityBinding((LinearLayout) rootView, ivShow, tvLink, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
