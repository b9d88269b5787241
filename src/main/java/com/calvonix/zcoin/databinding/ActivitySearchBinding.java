/*
 * Gives typed access to four required children of the activity_search layout under a LinearLayout
 * root: a RecyclerView, a SearchBar, a plain View and a PlaceViewKt. inflate builds the tree from
 * the layout and passes it to bind. bind finds each child by id and either returns the holder or
 * throws a NullPointerException naming the first child it could not find.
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
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.SearchBar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final View vTop;

  @NonNull
  public final PlaceViewKt wrResult;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchBar searchBar, @NonNull View vTop,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.vTop = vTop;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R because the bare R imported here
    // belongs to another package.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can name the missing view.
    int id;
    String missingName;
    missingId: {
      id = com.calvonix.zcoin.R.id.recycler_view;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the other ids, search_bar comes from the imported R, so the SearchBar in the layout
      // must carry that id.
      id = R.id.search_bar;
      missingName = "searchBar";
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.v_top;
      missingName = "vTop";
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; getRoot later returns this same object.
      return new ActivitySearchBinding((LinearLayout) rootView, recyclerView, searchBar, vTop,
          wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
