/*
 * Binds the item_recorddata layout: a ConstraintLayout root holding a cancel frame and six text
 * views for asset, cancel, chain, name, status and time. inflate builds the tree, attaches it on
 * request and passes it to bind. bind resolves every view by id before any binding exists, so a
 * caller never gets a partly filled object.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemRecorddataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemRecorddataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCancel, @NonNull TextView tvAsset, @NonNull TextView tvCancel,
      @NonNull TextView tvChain, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.root = rootView;
    this.flCancel = flCancel;
    this.tvAsset = tvAsset;
    this.tvCancel = tvCancel;
    this.tvChain = tvChain;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecorddataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorddataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the ConstraintLayout root is attached by
    // addView below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recorddata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorddataBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // The seven lookups run in field order and stop at the first gap: with tv_chain and tv_time
    // both absent, missingId holds "tvChain" when the break fires, so only that one is named.
    missingId: {
      missingId = "flCancel";
      FrameLayout flCancel = rootView.findViewById(R.id.fl_cancel);
      if (flCancel == null) {
        break missingId;
      }

      missingId = "tvAsset";
      // findViewById returns a generic type, so the result is cast to TextView at this assignment;
      // a view of an unrelated class under tv_asset throws ClassCastException instead of being
      // reported missing.
      TextView tvAsset = rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvChain";
      TextView tvChain = rootView.findViewById(R.id.tv_chain);
      if (tvChain == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; the root is cast to ConstraintLayout,
      // which fails if the layout's top element is another type.
      return new ItemRecorddataBinding((ConstraintLayout) rootView, flCancel, tvAsset, tvCancel,
          tvChain, tvName, tvStatus, tvTime);
    }
    // Only a break reaches this line, and missingId is set just before each lookup, so it names
    // the one that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
