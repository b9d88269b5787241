/*
 * Binds the activity_auto_login layout, a FrameLayout root holding two TextViews. inflate creates
 * the tree, and bind looks up both children, throwing a NullPointerException that names the first
 * absent one.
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

public final class ActivityAutoLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvCancel;

  private ActivityAutoLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAuth,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAuth = tvAuth;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the FrameLayout root as the return value. Attaching, when
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLoginBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the exception can name the missing view.
    String missingId;
    missingId: {
      missingId = "tvAuth";
      // If tv_auth is absent, tv_cancel is never looked up and the message ends with tvAuth.
      TextView tvAuth = rootView.findViewById(R.id.tv_auth);
      if (tvAuth == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Built only after both lookups pass. The cast requires a FrameLayout root.
      return new ActivityAutoLoginBinding((FrameLayout) rootView, tvAuth, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
