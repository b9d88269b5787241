/*
 * Binds the self-custom layout, giving callers the root LinearLayout plus its container frame,
 * rlWrap row and tvMsg text. inflate delegates to bind, which checks the three children in order
 * and throws on the first absent one.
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

public final class LayoutSelfCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout rlWrap;

  @NonNull
  public final TextView tvMsg;

  private LayoutSelfCustomBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull LinearLayout rlWrap, @NonNull TextView tvMsg) {
    this.root = root;
    this.container = container;
    this.rlWrap = rlWrap;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSelfCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is qualified with com.calvonix.zcoin.R because the bare R in this file
    // is the imported com.mivanix.work.baselib.R.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_self_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfCustomBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // container is looked up with the id from com.mivanix.work.baselib.R, while the other two
      // lookups use com.calvonix.zcoin.R. The layout must therefore give its container that
      // library id for this lookup to succeed.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        missingId = "container";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.rl_wrap;
      LinearLayout rlWrap = rootView.findViewById(id);
      if (rlWrap == null) {
        missingId = "rlWrap";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        missingId = "tvMsg";
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type raises ClassCastException here rather
      // than the missing-view exception.
      return new LayoutSelfCustomBinding((LinearLayout) rootView, container, rlWrap, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
