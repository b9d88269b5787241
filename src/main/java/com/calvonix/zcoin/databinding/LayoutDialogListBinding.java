/*
 * Wraps a LinearLayout-rooted layout containing a RecyclerView and a message TextView. inflate
 * builds the tree, and bind resolves rlList, then tvMsg, in that order. The first null lookup
 * aborts with a NullPointerException naming that field; otherwise the root is cast and the binding
 * built.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This binding sets no adapter or layout manager on the list; callers must do so.
   */
  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvMsg;

  private LayoutDialogListBinding(@NonNull LinearLayout root, @NonNull RecyclerView rlList,
      @NonNull TextView tvMsg) {
    this.root = root;
    this.rlList = rlList;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_list, parent, false);
    // The root is attached, if at all, by the addView below, so attachToParent true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogListBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    missingId: {
      id = R.id.rl_list;
      missingView = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingView = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new LayoutDialogListBinding((LinearLayout) rootView, rlList, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
