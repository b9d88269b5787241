/*
 * Binds the item_more_rank_section layout, whose LinearLayout root holds one TextView found by the
 * ID tv_secion_name. Both inflate overloads route through bind, which returns the holder or throws
 * when that ID is absent.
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

public final class ItemMoreRankSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvSecionName;

  private ItemMoreRankSectionBinding(@NonNull LinearLayout root, @NonNull TextView tvSecionName) {
    this.root = root;
    this.tvSecionName = tvSecionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoreRankSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreRankSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, when requested,
    // is done by addView with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_more_rank_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreRankSectionBinding bind(@NonNull View rootView) {
    // Holds the field name to report if the lookup below breaks out of the block.
    String name;
    missingId: {
      name = "tvSecionName";
      TextView tvSecionName = rootView.findViewById(R.id.tv_secion_name);
      if (tvSecionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemMoreRankSectionBinding((LinearLayout) rootView, tvSecionName);
    }
    // A missing tv_secion_name produces "Missing required view with ID: tvSecionName".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
