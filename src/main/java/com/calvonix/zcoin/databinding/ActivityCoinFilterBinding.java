/*
 * Binds the coin-filter layout: a LinearLayout root with a RecyclerView and a SearchBar. inflate
 * builds the tree and passes it to bind, which looks up the list first and the search bar second,
 * failing at the first one it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.R;
import com.calvonix.zcoin.widget.SearchBar;

public final class ActivityCoinFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SearchBar searchBar;

  private ActivityCoinFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlList,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R in this file is the imported com.lihang.R, so the layout and the list id are written with
    // the full com.calvonix.zcoin.R name.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_coin_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinFilterBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // Because rl_list is checked first, a layout missing both views reports rlList, and the search
    // bar lookup never runs.
    missingId: {
      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(com.calvonix.zcoin.R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "searchBar";
      // search_bar is resolved through the imported com.lihang.R, not through
      // com.calvonix.zcoin.R.
      SearchBar searchBar = rootView.findViewById(R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCoinFilterBinding((LinearLayout) rootView, rlList, searchBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
