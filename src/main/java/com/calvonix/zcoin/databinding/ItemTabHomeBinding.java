/*
 * Binds the item_tab_home layout, whose root is a TextView. bind resolves tvData by id from that
 * root and stores both references in a new binding, which either inflate overload returns after
 * optional attachment.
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

public final class ItemTabHomeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvData;

  private ItemTabHomeBinding(@NonNull TextView rootView, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params during inflation. addView attaches the
    // root afterwards, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // A plain TextView holds no children, so this lookup matches only the root itself carrying
    // tv_data, making tvData and getRoot() the same view. If the root has another id, missingId
    // stays tvData and the throw fires.
    missingId: {
      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      return new ItemTabHomeBinding((TextView) rootView, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
