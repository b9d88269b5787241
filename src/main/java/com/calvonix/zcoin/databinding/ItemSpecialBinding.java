/*
 * Binds the item_special layout. inflate builds the layout under an optional parent, and bind
 * finds the two TextView children ivShow and tvData inside the FrameLayout root and stores them
 * for callers. A missing child makes bind throw rather than return a partly filled binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivShow;

  @NonNull
  public final TextView tvData;

  private ItemSpecialBinding(@NonNull FrameLayout rootView, @NonNull TextView ivShow,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent supply layout params
    // while adding the root only once. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // A null lookup breaks to the throw while missingId still names that field. So a layout
    // lacking iv_show reports ivShow and never searches for tv_data.
    missingId: {
      missingId = "ivShow";
      TextView ivShow = rootView.findViewById(R.id.iv_show);
      if (ivShow == null) {
        break missingId;
      }

      missingId = "tvData";
      TextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      return new ItemSpecialBinding((FrameLayout) rootView, ivShow, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
