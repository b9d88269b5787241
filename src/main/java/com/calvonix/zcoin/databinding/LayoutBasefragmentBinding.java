/*
 * Gives typed access to three views of layout_basefragment: a RelativeLayout, a RecyclerView and a
 * PlaceViewKt. inflate creates the layout, optionally adds it to a parent, and hands the new root
 * to bind. bind finds the three children by ID and wraps them together with the root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class LayoutBasefragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceViewKt wrResult;

  private LayoutBasefragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listBaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.listBaseLayout = listBaseLayout;
    this.recyclerView = recyclerView;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Attaching is
    // left to addView below, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_basefragment, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; passing null with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasefragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(R.id.list_base_layout);
      if (listBaseLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type throws
      // ClassCastException, even after all lookups succeed.
      return new LayoutBasefragmentBinding((RelativeLayout) rootView, listBaseLayout, recyclerView,
          wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
