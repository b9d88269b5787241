/*
 * Binds item_search_hot: a LinearLayout root with a HotRankView under hot_view and two text views,
 * tv_level and tv_name. inflate creates the tree and passes it to bind, which resolves the three
 * children in order and builds the binding only when all are found.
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
import com.calvonix.zcoin.widget.HotRankView;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Declared as HotRankView, so the view under hot_view must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HotRankView hotView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private ItemSearchHotBinding(@NonNull LinearLayout rootView, @NonNull HotRankView hotView,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.root = rootView;
    this.hotView = hotView;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // Lookups run hot_view, tv_level, tv_name and stop at the first null; a tree without tv_level
    // reports tvLevel and never searches for tv_name.
    missingId: {
      missingId = "hotView";
      HotRankView hotView = rootView.findViewById(R.id.hot_view);
      if (hotView == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemSearchHotBinding((LinearLayout) rootView, hotView, tvLevel, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
