/*
 * Binds the activity_multi_lauguage layout, whose LinearLayout root must hold a RecyclerView with
 * ID rlList. inflate creates the tree and bind checks for that one view, throwing a
 * NullPointerException naming rlList if it is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityMultiLauguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  private ActivityMultiLauguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiLauguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiLauguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned. A requested attach is
    // done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_lauguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiLauguageBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup the labeled block has one exit: the break leads straight to the throw
    // with missingId set to rlList.
    missingId: {
      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rlList);
      if (rlList == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any view that is not a LinearLayout.
      return new ActivityMultiLauguageBinding((LinearLayout) rootView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
