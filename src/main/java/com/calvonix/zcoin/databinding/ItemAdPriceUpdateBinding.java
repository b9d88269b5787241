/*
 * Binds the item_ad_price_update layout, a LinearLayout root with two TextViews for content and
 * time. inflate produces the view tree from the app's layout, and bind resolves both children by
 * IDs from the baselib resource class, checking tv_content before tv_time. The result exposes the
 * two text views as final fields and the root through getRoot.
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

import com.mivanix.work.baselib.R;

public final class ItemAdPriceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemAdPriceUpdateBinding(@NonNull LinearLayout root, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.root = root;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdPriceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unparented, the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPriceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.item_ad_price_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPriceUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missing: {
      // Set before the lookup so that a missing tv_content gives a message ending in tvContent. If
      // tv_content is found but tv_time is not, the name has already moved on to tvTime.
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missing;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missing;
      }

      // Built only once both lookups succeed. The root cast requires a LinearLayout.
      return new ItemAdPriceUpdateBinding((LinearLayout) rootView, tvContent, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
