/*
 * Binds the item_tab_gravity layout, whose root is a TextView. bind also resolves tvData by id
 * from that same root before building the binding that both inflate overloads return.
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

public final class ItemTabGravityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvData;

  private ItemTabGravityBinding(@NonNull TextView rootView, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. The addView below
    // attaches the root once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabGravityBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // findViewById on a view that is not a ViewGroup matches only the view itself. So tv_data
    // resolves only when the TextView root carries that id, and tvData is then the same object as
    // getRoot(); otherwise the throw reports tvData.
    missingId: {
      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      return new ItemTabGravityBinding((TextView) rootView, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
