/*
 * Holds typed references to R.layout.item_invite: a LinearLayout root and four TextViews, tvId,
 * tvId2, tvLevel and tvStatus. inflate produces the view tree and passes its root to bind, while
 * bind alone can wrap a view inflated elsewhere. A holder is constructed only when all four
 * children resolve, so its public fields are never null.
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

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvId2;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance has come through bind.
   */
  private ItemInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvId,
      @NonNull TextView tvId2, @NonNull TextView tvLevel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvId2 = tvId2;
    this.tvLevel = tvLevel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view unattached; the addView step attaches it on request and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups go tvId, tvId2, tvLevel, tvStatus and stop at the first null. If tvId2 and tvStatus
    // were both missing, the message would read "Missing required view with ID: tvId2".
    missingId: {
      id = R.id.tv_id;
      missingId = "tvId";
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id2;
      missingId = "tvId2";
      TextView tvId2 = rootView.findViewById(id);
      if (tvId2 == null) {
        break missingId;
      }

      id = R.id.tv_level;
      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemInviteBinding((LinearLayout) rootView, tvId, tvId2, tvLevel, tvStatus);
    }
    // Only a break leads here. missingId carries the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
