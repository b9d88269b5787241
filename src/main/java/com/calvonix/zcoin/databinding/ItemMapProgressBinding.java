/*
 * Binds the item_map_progress layout, a LinearLayout root with a TextView and a MapProgressView,
 * to typed fields. Inflation feeds the root into bind, which finds both children in order and
 * builds the binding only if each exists.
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
import com.calvonix.zcoin.widget.MapProgressView;

public final class ItemMapProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as MapProgressView, so the view with id tv_progress must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapProgressView tvProgress;

  private ItemMapProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull MapProgressView tvProgress) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the root itself; attachment, if requested,
    // is a separate addView on a non-null parent.
    View root = inflater.inflate(R.layout.item_map_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingName = "tvProgress";
      MapProgressView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemMapProgressBinding((LinearLayout) rootView, tvName, tvProgress);
    }
    // Example: with tv_name present and tv_progress absent, the second lookup breaks out and the
    // message ends in tvProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
