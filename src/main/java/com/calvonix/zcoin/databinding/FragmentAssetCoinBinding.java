/*
 * Binds the fragment_asset_coin layout to final fields. The layout is a FrameLayout root holding a
 * CheckBox, an XEditText, a SmartRefreshLayout, an ImageView, a RecyclerView and a RelativeLayout.
 * Either inflate overload inflates the layout and hands the root to bind, which looks up each
 * child by ID in field order. If a lookup returns null, bind throws a NullPointerException naming
 * that field; otherwise it casts the root and builds the object, so no field of a built instance
 * is null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class FragmentAssetCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckBoxWrap;

  @NonNull
  public final XEditText etSearchWrap;

  @NonNull
  public final SmartRefreshLayout fuckBitLayout;

  @NonNull
  public final ImageView ivQuestWrap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFuckTop;

  /**
   * Private, and called only by bind after all six lookups succeed. Each argument is stored in the
   * field of the same name.
   */
  private FragmentAssetCoinBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckBoxWrap,
      @NonNull XEditText etSearchWrap, @NonNull SmartRefreshLayout fuckBitLayout,
      @NonNull ImageView ivQuestWrap, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlFuckTop) {
    this.rootView = rootView;
    this.ckBoxWrap = ckBoxWrap;
    this.etSearchWrap = etSearchWrap;
    this.fuckBitLayout = fuckBitLayout;
    this.ivQuestWrap = ivQuestWrap;
    this.recyclerView = recyclerView;
    this.rlFuckTop = rlFuckTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; addView attaches it only when attachToParent is true, and
    // throws if parent is null in that case.
    View root = inflater.inflate(R.layout.fragment_asset_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetCoinBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // Lookups stop at the first absent ID. For example, with recycler_view missing, the four
    // earlier views are found, missingView becomes recyclerView, and rl_fuck_top is never
    // searched.
    missingId: {
      id = R.id.ckBox_wrap;
      CheckBox ckBoxWrap = rootView.findViewById(id);
      if (ckBoxWrap == null) {
        missingView = "ckBoxWrap";
        break missingId;
      }

      id = R.id.et_search_wrap;
      XEditText etSearchWrap = rootView.findViewById(id);
      if (etSearchWrap == null) {
        missingView = "etSearchWrap";
        break missingId;
      }

      id = R.id.fuckBitLayout;
      SmartRefreshLayout fuckBitLayout = rootView.findViewById(id);
      if (fuckBitLayout == null) {
        missingView = "fuckBitLayout";
        break missingId;
      }

      id = R.id.iv_quest_wrap;
      ImageView ivQuestWrap = rootView.findViewById(id);
      if (ivQuestWrap == null) {
        missingView = "ivQuestWrap";
        break missingId;
      }

      id = R.id.recycler_view;
      // The result of findViewById is assigned to RecyclerView without a check; a view with the ID
      // recycler_view but another type would throw ClassCastException on this line rather than
      // fail the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingView = "recyclerView";
        break missingId;
      }

      id = R.id.rl_fuck_top;
      RelativeLayout rlFuckTop = rootView.findViewById(id);
      if (rlFuckTop == null) {
        missingView = "rlFuckTop";
        break missingId;
      }

      // Reached only when every child is non-null. The cast then requires the root itself to be a
      // FrameLayout, and throws ClassCastException otherwise.
      return new FragmentAssetCoinBinding((FrameLayout) rootView, ckBoxWrap, etSearchWrap,
          fuckBitLayout, ivQuestWrap, recyclerView, rlFuckTop);
    }
    // Reached only through a break, and every break is preceded by setting missingView, so the
    // message always ends with a field name such as ckBoxWrap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
