/*
 * Binds the fragment_layout_base layout, a RelativeLayout root that holds listBaseLayout and
 * wrResult. Both inflate overloads build the view tree and pass it to bind, which checks the two
 * IDs in order and throws on the first absent one, so a partly bound object is never returned.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentLayoutBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its type with the root. Because findViewById also matches the root itself, this field
   * may hold the root object if the root carries the list_base_layout ID.
   */
  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final PlaceViewKt wrResult;

  private FragmentLayoutBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listBaseLayout, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.listBaseLayout = listBaseLayout;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater is told not to attach, so
   * bind receives the layout's own root.
   */
  @NonNull
  public static FragmentLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutBaseBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingName;
    missingId: {
      id = R.id.list_base_layout;
      missingName = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(id);
      if (listBaseLayout == null) {
        break missingId;
      }

      // Reached only after listBaseLayout is found, so if both IDs are absent the error names
      // listBaseLayout, not wrResult.
      id = R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      return new FragmentLayoutBaseBinding((RelativeLayout) rootView, listBaseLayout, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
