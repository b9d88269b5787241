/*
 * Binds the item_tab_mine layout. The root is a TextView, and bind finds tvData by id from that
 * root before calling the private constructor, so no instance exists without a resolved tvData.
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

public final class ItemTabMineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvData;

  private ItemTabMineBinding(@NonNull TextView rootView, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only; the root is attached afterwards through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMineBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // A TextView root cannot contain children, so this search matches only the root if its own id
    // is tv_data; tvData then aliases getRoot(). Any other id leaves missingId as tvData and ends
    // in the throw.
    missingId: {
      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      return new ItemTabMineBinding((TextView) rootView, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
