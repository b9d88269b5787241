/*
 * Binds the layout_deal_check layout, which exposes a single TextView, fuckContent. Either inflate
 * overload builds the tree and hands its root to bind, which checks for that view before building
 * the binding.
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

public final class LayoutDealCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuckContent;

  private LayoutDealCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView fuckContent) {
    this.rootView = rootView;
    this.fuckContent = fuckContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_deal_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealCheckBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there is no missingView variable: the break leads to a throw with a
    // fixed field name, giving "Missing required view with ID: fuckContent".
    missingId: {
      id = R.id.fuck_content;
      TextView fuckContent = rootView.findViewById(id);
      if (fuckContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutDealCheckBinding((LinearLayout) rootView, fuckContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat("fuckContent"));
  }
}
