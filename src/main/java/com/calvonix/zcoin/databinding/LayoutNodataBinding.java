/*
 * Binds layout_nodata: a FrameLayout root and one TextView stored in ivNodata. Both inflate
 * methods end in bind, which throws if that TextView cannot be found.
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

public final class LayoutNodataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivNodata;

  private LayoutNodataBinding(@NonNull FrameLayout rootView, @NonNull TextView ivNodata) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNodataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      // This id is written R.id.ivNodata, in the same case as the field, unlike the underscore ids
      // of the other bindings here.
      id = R.id.ivNodata;
      missingId = "ivNodata";
      TextView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutNodataBinding((FrameLayout) rootView, ivNodata);
    }
    // The only break comes from the single lookup, so the message always ends in ivNodata.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
