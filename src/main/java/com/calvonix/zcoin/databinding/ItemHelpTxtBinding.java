/*
 * Wraps the item_help_txt layout, whose whole content is a single TextView root. The inflate
 * overloads pass the inflated view to bind, which rejects null and casts it; there are no child
 * IDs to resolve.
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

public final class ItemHelpTxtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHelpTxtBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the addView
    // call when the flag is set.
    View root = inflater.inflate(R.layout.item_help_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpTxtBinding bind(@NonNull View rootView) {
    // A null root throws here, naming "rootView"; any other non-TextView root fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHelpTxtBinding((TextView) rootView);
  }
}
