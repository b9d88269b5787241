/*
 * Holds typed references to the result layout's RelativeLayout root and five child views, so
 * callers reach them without doing their own lookups. Both inflate overloads end in bind, which
 * finds every child by id once and passes them all to the private constructor. A missing child
 * makes bind throw rather than return a partial binding, so every public field is set on any
 * binding that exists.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.calvonix.zcoin.R;

/**
 * A view Binding object can inflate and hold the layout views, avoiding the need to use the findViewById() method.
 */
public final class LayoutResultBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to RelativeLayout,
   * so the layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivNodata;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final AVLoadingIndicatorView pgLoadding;

  @NonNull
  public final TextView tvRetry;

  private LayoutResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivNodata,
      @NonNull ImageView ivRetry, @NonNull LinearLayout llRetry,
      @NonNull AVLoadingIndicatorView pgLoadding, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.ivRetry = ivRetry;
    this.llRetry = llRetry;
    this.pgLoadding = pgLoadding;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static LayoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, when given, still supplies
    // the root's layout parameters; the view is then added by hand only on request. With
    // attachToParent true and parent null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Any failed lookup jumps past the constructor straight to the throw, and missingId still
    // holds that view's field name; a layout without tv_retry gives a message ending in "tvRetry".
    missingId: {
      id = R.id.iv_nodata;
      missingId = "ivNodata";
      TextView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      missingId = "ivRetry";
      ImageView ivRetry = rootView.findViewById(id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      missingId = "llRetry";
      LinearLayout llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.pg_loadding;
      missingId = "pgLoadding";
      AVLoadingIndicatorView pgLoadding = rootView.findViewById(id);
      if (pgLoadding == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      missingId = "tvRetry";
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // five children were found.
      return new LayoutResultBinding((RelativeLayout) rootView, ivNodata, ivRetry, llRetry,
          pgLoadding, tvRetry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
