/*
 * Wraps the item_dialog layout, a FrameLayout root with a single TextView child, so inflate or
 * bind yields typed access to both. bind throws if tv_target is absent.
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

public final class ItemDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTarget;

  private ItemDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the FrameLayout root is what bind receives; the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "tvTarget";
      TextView tvTarget = (TextView) rootView.findViewById(R.id.tv_target);
      if (tvTarget == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout, or ClassCastException is
      // thrown.
      return new ItemDialogBinding((FrameLayout) rootView, tvTarget);
    }
    // Reachable only when tv_target is missing, so the message always names tvTarget.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
