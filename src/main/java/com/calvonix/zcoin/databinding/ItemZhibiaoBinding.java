/*
 * Wraps the item_zhibiao layout, a LinearLayout holding one RecyclerView. inflate builds the tree
 * and passes it to bind, which needs only that one lookup, so it throws directly instead of
 * tracking a missing name.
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

import com.calvonix.zcoin.R;

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemZhibiaoBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemZhibiaoBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemZhibiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lvRankingClassify;

  private ItemZhibiaoBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView lvRankingClassify) {
    this.root = root;
    this.lvRankingClassify = lvRankingClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemZhibiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhibiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.item_zhibiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhibiaoBinding bind(@NonNull View rootView) {
    RecyclerView lvRankingClassify = (RecyclerView) rootView.findViewById(R.id.lv_ranking_classify);
    if (lvRankingClassify == null) {
      // The message always names lvRankingClassify, the only required child.
      throw new NullPointerException("Missing required view with ID: ".concat("lvRankingClassify"));
    }

    // The root must be a LinearLayout for the cast to succeed.
    return new ItemZhibiaoBinding((LinearLayout) rootView, lvRankingClassify);
  }
}
