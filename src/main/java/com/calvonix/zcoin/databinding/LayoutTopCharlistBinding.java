/*
 * Binds the views of R.layout.layout_top_charlist, a FrameLayout root with three ImageViews and a
 * TextView, into public final fields. Both inflate overloads end in bind, which finds each child
 * by id in field order. It returns a binding, or throws a NullPointerException naming the first
 * field whose view was not found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutTopCharlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final ImageView clearMsg;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null
   * views.
   */
  private LayoutTopCharlistBinding(@NonNull FrameLayout rootView, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull ImageView clearMsg) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.clearMsg = clearMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopCharlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopCharlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument overload, the root gets no parent-generated
    // layout params. Passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_top_charlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopCharlistBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported.
    int id;
    String missingId;
    // A break from any lookup skips the return and reaches the throw, with missingId naming that
    // lookup's field, for example clearMsg when R.id.clear_msg is absent.
    missingId: {
      id = R.id.base_header_left;
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      id = R.id.clear_msg;
      missingId = "clearMsg";
      ImageView clearMsg = rootView.findViewById(id);
      if (clearMsg == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new LayoutTopCharlistBinding((FrameLayout) rootView, baseHeaderLeft, baseHeaderRight,
          baseHeaderTitle, clearMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
