/*
 * Binds the item_tab_market layout, a TextView root from which bind also looks up tvData by id.
 * Both inflate overloads build the tree and then defer to bind for the lookup and construction.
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

public final class ItemTabMarketBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvData;

  private ItemTabMarketBinding(@NonNull TextView rootView, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call rather than the inflater, so the root joins the parent
    // once. Passing attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_tab_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMarketBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Because the root is a TextView rather than a ViewGroup, findViewById can only return the
    // root itself. The lookup succeeds only when the root carries tv_data, and both fields then
    // point at one view; otherwise the message names tvData.
    missingId: {
      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      return new ItemTabMarketBinding((TextView) rootView, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
