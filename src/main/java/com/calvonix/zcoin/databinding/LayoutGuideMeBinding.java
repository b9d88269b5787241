/*
 * Binds layout_guide_me, whose FrameLayout root contains one required ImageView, ivNext. Each
 * inflate overload inflates the layout and passes the root to bind. bind looks ivNext up and
 * builds the binding, or throws when the view is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutGuideMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNext;

  private LayoutGuideMeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNext) {
    this.rootView = rootView;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only shapes its layout params. The next step
    // attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMeBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_next;
      missingName = "ivNext";
      // A null result means no view with this ID exists under the root, which leads to the throw
      // below.
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      return new LayoutGuideMeBinding((FrameLayout) rootView, ivNext);
    }
    // For example, the missing-ivNext case gives "Missing required view with ID: ivNext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
