/*
 * Wraps the item_float_set layout: inflate builds the view tree, then bind looks up four child
 * views by ID and keeps them, with the LinearLayout root, in final fields. Callers can use either
 * inflate overload or call bind on a view that is already inflated. Every path ends in bind, so
 * the lookup and failure rules are the same whichever entry point is used.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemFloatSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView flDel;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvName;

  private ItemFloatSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TextView flDel, @NonNull ImageView ivDel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flDel = flDel;
    this.ivDel = ivDel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, so the attach flag is honored without the inflater adding
    // the view itself.
    View root = inflater.inflate(R.layout.item_float_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatSetBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup records its name before searching. When findViewById returns null, the break
    // jumps past the constructor to the throw, carrying the name of the first missing view; later
    // views are not searched.
    missingId: {
      missingName = "flContent";
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      missingName = "flDel";
      id = R.id.fl_del;
      TextView flDel = rootView.findViewById(id);
      if (flDel == null) {
        break missingId;
      }

      missingName = "ivDel";
      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      missingName = "tvName";
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemFloatSetBinding((LinearLayout) rootView, flContent, flDel, ivDel, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
