/*
 * Binds the layout_paper_pop layout. inflate builds the view tree, and bind finds the list, search
 * bar and vFuck views in it and wraps them together with the LinearLayout root. Lookups run in a
 * fixed order, and the first absent child stops binding with a NullPointerException that names
 * that child.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;
import com.calvonix.zcoin.widget.SearchBar;

public final class LayoutPaperPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rlList;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final View vFuck;

  private LayoutPaperPopBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView rlList, @NonNull SearchBar searchBar, @NonNull View vFuck) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.searchBar = searchBar;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaperPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaperPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference is fully qualified because the unqualified R in this file is the
    // imported com.lihang R class.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_paper_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaperPopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = com.calvonix.zcoin.R.id.rl_list;
      missingId = "rlList";
      MaxHeightRecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // Unlike the other two lookups, this id is read from the imported com.lihang R class, so the
      // search bar in the layout must carry that id for binding to succeed.
      id = R.id.search_bar;
      missingId = "searchBar";
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.v_fuck;
      missingId = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even after all three children were found.
      return new LayoutPaperPopBinding((LinearLayout) rootView, rlList, searchBar, vFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
