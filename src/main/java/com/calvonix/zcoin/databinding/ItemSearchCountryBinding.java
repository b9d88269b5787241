/*
 * Binds item_search_country: a LinearLayout root with two text views, tv_code and tv_country_name.
 * inflate builds and optionally attaches the tree, then bind resolves both text views and refuses
 * to construct the binding if either is absent.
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

public final class ItemSearchCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountryName;

  private ItemSearchCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvCountryName) {
    this.root = rootView;
    this.tvCode = tvCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params fit that parent; the attach
    // below calls addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_search_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCountryBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // tv_code is searched first, so a row missing both views reports tvCode; tv_country_name is
    // looked up only after tv_code is found.
    missingId: {
      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvCountryName";
      TextView tvCountryName = rootView.findViewById(R.id.tv_country_name);
      if (tvCountryName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout's top element is another
      // type.
      return new ItemSearchCountryBinding((LinearLayout) rootView, tvCode, tvCountryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
