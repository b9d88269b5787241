/*
 * Binds the activity_search_float_coin layout: a LinearLayout root holding an ImageView, a
 * RecyclerView, a SearchBar, a TextView and a plain View, all required. inflate creates the tree
 * and passes it to bind. bind resolves each id in field order and returns a holder only if all
 * five are present; otherwise it throws a NullPointerException with the first missing field's
 * name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.R;
import com.calvonix.zcoin.widget.SearchBar;

public final class ActivitySearchFloatCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View vTop;

  private ActivitySearchFloatCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rlList, @NonNull SearchBar searchBar, @NonNull TextView tvSave,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlList = rlList;
    this.searchBar = searchBar;
    this.tvSave = tvSave;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFloatCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFloatCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified app R is needed here because the imported R refers to another package.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_search_float_coin, parent,
        false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFloatCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can name the missing view.
    int id;
    String missingName;
    // Lookups run in field order, so if both rl_list and tv_save are absent the message names
    // "rlList", the earlier one.
    missingId: {
      id = com.calvonix.zcoin.R.id.iv_back;
      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.rl_list;
      missingName = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // search_bar is the only id taken from the imported R; every other lookup here uses the
      // app's R.
      id = R.id.search_bar;
      missingName = "searchBar";
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_save;
      missingName = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.v_top;
      missingName = "vTop";
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException even though
      // every child lookup succeeded.
      return new ActivitySearchFloatCoinBinding((LinearLayout) rootView, ivBack, rlList, searchBar,
          tvSave, vTop);
    }
    // missingName is always set by now, because the first lookup assigns it before any break can
    // occur.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
