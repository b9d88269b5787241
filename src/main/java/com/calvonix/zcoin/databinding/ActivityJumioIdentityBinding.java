/*
 * Binds the activity_jumio_identity layout, whose FrameLayout root holds a child FrameLayout with
 * ID fragment_container. The two are reached differently: the root through getRoot, the container
 * through one findViewById call in bind. bind throws a NullPointerException naming
 * fragmentContainer if that ID is absent from the root's subtree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityJumioIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityJumioIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJumioIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJumioIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which bind casts
    // to FrameLayout.
    View root = inflater.inflate(R.layout.activity_jumio_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJumioIdentityBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root itself carried this ID,
    // both fields would refer to the same view.
    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("fragmentContainer"));
    }

    // The root must be a FrameLayout for this cast, even though the child lookup above succeeded.
    return new ActivityJumioIdentityBinding((FrameLayout) rootView, fragmentContainer);
  }
}
