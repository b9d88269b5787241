/*
 * Binds the fragment_fab_asset_coin layout, whose root is a SmartRefreshLayout, to typed final
 * fields, including the app's own XEditText and DanceView widgets. Callers inflate through either
 * overload or pass an existing tree to bind. In every case bind performs the lookups, and the
 * private constructor runs only once all eight child views are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;
import com.calvonix.zcoin.widget.XEditText;

public final class FragmentFabAssetCoinBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CheckBox ckBoxFab;

  @NonNull
  public final XEditText etSearchFab;

  @NonNull
  public final RecyclerView fabRecycler;

  @NonNull
  public final ImageView ivQuest;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvFabBtc;

  @NonNull
  public final TextView tvTagSingle;

  @NonNull
  public final DanceView tvZheheFabTxt;

  private FragmentFabAssetCoinBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CheckBox ckBoxFab, @NonNull XEditText etSearchFab, @NonNull RecyclerView fabRecycler,
      @NonNull ImageView ivQuest, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull TextView tvFabBtc, @NonNull TextView tvTagSingle, @NonNull DanceView tvZheheFabTxt) {
    this.rootView = rootView;
    this.ckBoxFab = ckBoxFab;
    this.etSearchFab = etSearchFab;
    this.fabRecycler = fabRecycler;
    this.ivQuest = ivQuest;
    this.swipeLayout = swipeLayout;
    this.tvFabBtc = tvFabBtc;
    this.tvTagSingle = tvTagSingle;
    this.tvZheheFabTxt = tvZheheFabTxt;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFabAssetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFabAssetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater and handled by addView, so the value handed to bind
    // is the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_fab_asset_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFabAssetCoinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // A null result breaks to the throw with missingId set to that view's field name. If ckBoxFab
    // resolves but et_search_fab does not, the message ends in etSearchFab, which is the Java name
    // rather than the XML ID.
    missingId: {
      missingId = "ckBoxFab";
      CheckBox ckBoxFab = (CheckBox) rootView.findViewById(R.id.ckBoxFab);
      if (ckBoxFab == null) {
        break missingId;
      }

      missingId = "etSearchFab";
      // The casts to XEditText here and to DanceView below need the layout to declare those
      // classes or subclasses. A mismatch throws ClassCastException instead of the missing-view
      // error.
      XEditText etSearchFab = (XEditText) rootView.findViewById(R.id.et_search_fab);
      if (etSearchFab == null) {
        break missingId;
      }

      missingId = "fabRecycler";
      RecyclerView fabRecycler = (RecyclerView) rootView.findViewById(R.id.fabRecycler);
      if (fabRecycler == null) {
        break missingId;
      }

      missingId = "ivQuest";
      ImageView ivQuest = (ImageView) rootView.findViewById(R.id.iv_quest);
      if (ivQuest == null) {
        break missingId;
      }

      missingId = "swipeLayout";
      // swipeLayout is searched by ID like any child. Since findViewById also tests the root, it
      // is the root object whenever the root carries this ID.
      SmartRefreshLayout swipeLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      missingId = "tvFabBtc";
      TextView tvFabBtc = (TextView) rootView.findViewById(R.id.tvFabBtc);
      if (tvFabBtc == null) {
        break missingId;
      }

      missingId = "tvTagSingle";
      TextView tvTagSingle = (TextView) rootView.findViewById(R.id.tv_tag_single);
      if (tvTagSingle == null) {
        break missingId;
      }

      missingId = "tvZheheFabTxt";
      DanceView tvZheheFabTxt = (DanceView) rootView.findViewById(R.id.tv_zhehe_fab_txt);
      if (tvZheheFabTxt == null) {
        break missingId;
      }

      // The root cast to SmartRefreshLayout fails with ClassCastException for a tree rooted in
      // another type.
      return new FragmentFabAssetCoinBinding((SmartRefreshLayout) rootView, ckBoxFab, etSearchFab,
          fabRecycler, ivQuest, swipeLayout, tvFabBtc, tvTagSingle, tvZheheFabTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
