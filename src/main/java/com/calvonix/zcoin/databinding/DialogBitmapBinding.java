/*
 * Binds the dialog_bitmap layout, a LinearLayout root holding an ImageView, a RelativeLayout, a
 * RecyclerView and a PlaceViewKt widget. inflate creates the root and passes it to bind. bind
 * looks up the four children by id in field order and either returns a complete binding or throws,
 * naming the first absent field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class DialogBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * It is typed as the app's PlaceViewKt widget, so the view under wr_result must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final PlaceViewKt wrResult;

  private DialogBitmapBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout listBaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listBaseLayout = listBaseLayout;
    this.recyclerView = recyclerView;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is done by addView so bind gets the
    // inflated root. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBitmapBinding bind(@NonNull View rootView) {
    // Each required view's field name is recorded before its lookup for the error message.
    String missingId;
    missingView: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingView;
      }

      missingId = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(R.id.list_base_layout);
      if (listBaseLayout == null) {
        break missingView;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingView;
      }

      // Casting to LinearLayout means bind accepts only this layout's root. For example, passing
      // an inner view that contains the four ids still fails with ClassCastException.
      return new DialogBitmapBinding((LinearLayout) rootView, ivClose, listBaseLayout, recyclerView,
          wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
