/*
 * Gives typed access to the four required child views of the activity_lever_pic layout, whose
 * top-level view must be a LinearLayout. inflate builds the tree and passes its root to bind, and
 * bind can also take a tree built elsewhere. bind builds the object only once every lookup
 * succeeds, so each public field of a returned binding is non-null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.widget.DLSideBar;
import com.calvonix.zcoin.widget.SearchBar;

public final class ActivityLeverPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final DLSideBar vSidebar;

  private ActivityLeverPicBinding(@NonNull LinearLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull SearchBar searchBar, @NonNull DLSideBar vSidebar) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.searchBar = searchBar;
    this.vSidebar = vSidebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLeverPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_lever_pic, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverPicBinding bind(@NonNull View rootView) {
    // The exception names the field of the first view that was not found.
    int id;
    String missingView;
    // Any break from this labeled block skips the return and reaches the throw with missingView
    // set. For example, with rl_list absent the message ends in rlList, and the search bar and
    // sidebar are never looked up.
    missingId: {
      id = com.calvonix.zcoin.R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingView = "refreshLayout";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        missingView = "rlList";
        break missingId;
      }

      // This id comes from the imported R class, while the other three lookups name the app's R in
      // full.
      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        missingView = "searchBar";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.v_sidebar;
      DLSideBar vSidebar = rootView.findViewById(id);
      if (vSidebar == null) {
        missingView = "vSidebar";
        break missingId;
      }

      return new ActivityLeverPicBinding((LinearLayout) rootView, refreshLayout, rlList, searchBar,
          vSidebar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
