/*
 * Binds the activity_addmethod layout: a FrameLayout container, a LinearLayout, the app's
 * ProgressButton and two text views under a LinearLayout root. The imported R is the baselib
 * module's class. For that reason the layout and most IDs are named through the app's R, fully
 * qualified, while the container ID is taken from the baselib R. inflate and bind otherwise follow
 * the same find, check and construct sequence.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityAddmethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final ProgressButton tvNext;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvTip;

  private ActivityAddmethodBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull LinearLayout llMethod, @NonNull ProgressButton tvNext, @NonNull TextView tvPayName,
      @NonNull TextView tvTip) {
    this.root = root;
    this.container = container;
    this.llMethod = llMethod;
    this.tvNext = tvNext;
    this.tvPayName = tvPayName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddmethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddmethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is resolved through the app's own R; the inflated tree must contain views whose
    // IDs match the ones bind looks up.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_addmethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddmethodBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "container";
      // This ID comes from the baselib R class imported at the top, not from the app's R, so the
      // container view must carry the ID declared there.
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "llMethod";
      LinearLayout llMethod =
          (LinearLayout) rootView.findViewById(com.calvonix.zcoin.R.id.ll_method);
      if (llMethod == null) {
        break missingId;
      }

      missingId = "tvNext";
      // ProgressButton is the app's widget; a view at tvNext of another class fails this cast with
      // a ClassCastException.
      ProgressButton tvNext = (ProgressButton) rootView.findViewById(com.calvonix.zcoin.R.id.tvNext);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "tvPayName";
      TextView tvPayName = (TextView) rootView.findViewById(com.calvonix.zcoin.R.id.tvPayName);
      if (tvPayName == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(com.calvonix.zcoin.R.id.tvTip);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; on any miss the block is left early and the
      // throw below names that view.
      return new ActivityAddmethodBinding((LinearLayout) rootView, container, llMethod, tvNext,
          tvPayName, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
