/*
 * Wraps the item_common2 layout, a RelativeLayout root with three TextViews, each held in a final
 * field. Inflation and binding are split: inflate builds the view tree and bind finds the children
 * by ID, so bind can also wrap a view that was inflated elsewhere.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemCommon2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetNick;

  @NonNull
  public final TextView tvStatus;

  private ItemCommon2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvAsset,
      @NonNull TextView tvAssetNick, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAsset = tvAsset;
    this.tvAssetNick = tvAssetNick;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, which bind casts to
    // RelativeLayout. The explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommon2Binding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // Each missing view is reported by field name in lookup order; if tv_asset_nick and tv_status
    // are both absent, the message ends with "tvAssetNick".
    missingId: {
      missingId = "tvAsset";
      TextView tvAsset = (TextView) rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvAssetNick";
      TextView tvAssetNick = (TextView) rootView.findViewById(R.id.tv_asset_nick);
      if (tvAssetNick == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; otherwise the cast throws a ClassCastException.
      return new ItemCommon2Binding((RelativeLayout) rootView, tvAsset, tvAssetNick, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
