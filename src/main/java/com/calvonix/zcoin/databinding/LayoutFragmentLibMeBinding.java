/*
 * Binds layout_fragment_lib_me, a FrameLayout root holding one RecyclerView, to typed fields.
 * inflate inflates the layout and passes the root to bind, and bind fails fast with a
 * NullPointerException if rl_list is not in the tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFragmentLibMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  private LayoutFragmentLibMeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentLibMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentLibMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below is the only attach. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_fragment_lib_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentLibMeBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // With a single required view, the only value missingId can carry to the throw is "rlList".
    missingId: {
      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new LayoutFragmentLibMeBinding((FrameLayout) rootView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
