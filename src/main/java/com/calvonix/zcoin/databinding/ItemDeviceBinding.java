/*
 * Gives typed access to the item_device layout: one ImageView and seven TextViews found under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind, which resolves each
 * child by ID in declaration order. bind constructs the binding only if none is missing; otherwise
 * it throws a NullPointerException naming the first absent field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceIpTag;

  @NonNull
  public final TextView tvDeviceLocaitonTag;

  @NonNull
  public final TextView tvDeviceLocation;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTime;

  @NonNull
  public final TextView tvDeviceTimeTag;

  /**
   * Called only from bind once all eight children have been found.
   */
  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull TextView tvDeviceIp, @NonNull TextView tvDeviceIpTag,
      @NonNull TextView tvDeviceLocaitonTag, @NonNull TextView tvDeviceLocation,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceTime,
      @NonNull TextView tvDeviceTimeTag) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceIpTag = tvDeviceIpTag;
    this.tvDeviceLocaitonTag = tvDeviceLocaitonTag;
    this.tvDeviceLocation = tvDeviceLocation;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTime = tvDeviceTime;
    this.tvDeviceTimeTag = tvDeviceTimeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. With false, parent only supplies layout
   * parameters during inflation.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the right tree.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is a ConstraintLayout holding all eight IDs
   * with matching view types.
   */
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "ivDel";
      ImageView ivDel = (ImageView) rootView.findViewById(R.id.iv_del);
      if (ivDel == null) {
        break missingId;
      }

      missingName = "tvDeviceIp";
      TextView tvDeviceIp = (TextView) rootView.findViewById(R.id.tv_device_ip);
      if (tvDeviceIp == null) {
        break missingId;
      }

      missingName = "tvDeviceIpTag";
      TextView tvDeviceIpTag = (TextView) rootView.findViewById(R.id.tv_device_ip_tag);
      if (tvDeviceIpTag == null) {
        break missingId;
      }

      missingName = "tvDeviceLocaitonTag";
      // The field name and the ID are spelled tvDeviceLocaitonTag and tv_device_locaiton_tag. The
      // ID must match the layout's spelling for the lookup to succeed.
      TextView tvDeviceLocaitonTag = (TextView) rootView.findViewById(R.id.tv_device_locaiton_tag);
      if (tvDeviceLocaitonTag == null) {
        break missingId;
      }

      missingName = "tvDeviceLocation";
      TextView tvDeviceLocation = (TextView) rootView.findViewById(R.id.tv_device_location);
      if (tvDeviceLocation == null) {
        break missingId;
      }

      missingName = "tvDeviceName";
      TextView tvDeviceName = (TextView) rootView.findViewById(R.id.tv_device_name);
      if (tvDeviceName == null) {
        break missingId;
      }

      missingName = "tvDeviceTime";
      TextView tvDeviceTime = (TextView) rootView.findViewById(R.id.tv_device_time);
      if (tvDeviceTime == null) {
        break missingId;
      }

      missingName = "tvDeviceTimeTag";
      TextView tvDeviceTimeTag = (TextView) rootView.findViewById(R.id.tv_device_time_tag);
      if (tvDeviceTimeTag == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ItemDeviceBinding((ConstraintLayout) rootView, ivDel, tvDeviceIp, tvDeviceIpTag,
          tvDeviceLocaitonTag, tvDeviceLocation, tvDeviceName, tvDeviceTime, tvDeviceTimeTag);
    }
    // If only tv_device_time is absent, for example, the message ends with "tvDeviceTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
