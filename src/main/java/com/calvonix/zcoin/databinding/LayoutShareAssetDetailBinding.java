/*
 * Binds the share asset detail layout, a LinearLayout root with two image views and four text
 * views. inflate creates the tree and hands it to bind, which looks up the six children in order.
 * bind throws NullPointerException naming the first child it cannot find; on success every field
 * holds a non-null reference for the life of the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutShareAssetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateFucck;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LayoutShareAssetDetailBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRate, @NonNull TextView tvData, @NonNull TextView tvRate,
      @NonNull TextView tvRateFucck, @NonNull TextView tvTime) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.ivRate = ivRate;
    this.tvData = tvData;
    this.tvRate = tvRate;
    this.tvRateFucck = tvRateFucck;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout parameters but is not attached by the inflater.
   * Attaching happens in the next step only when requested, and requesting it with a null parent
   * throws at addView.
   */
  @NonNull
  public static LayoutShareAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order decides the error message. With both R.id.tv_rate and R.id.tv_time absent, the
    // exception reads "Missing required view with ID: tvRate", because the tv_rate lookup comes
    // first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = rootView.findViewById(id);
      if (ivRate == null) {
        missingId = "ivRate";
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        missingId = "tvData";
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        missingId = "tvRate";
        break missingId;
      }

      id = R.id.tv_rate_fucck;
      TextView tvRateFucck = rootView.findViewById(id);
      if (tvRateFucck == null) {
        missingId = "tvRateFucck";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type is reported as
      // ClassCastException only once all six children exist.
      return new LayoutShareAssetDetailBinding((LinearLayout) rootView, ivIcon, ivRate, tvData,
          tvRate, tvRateFucck, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
