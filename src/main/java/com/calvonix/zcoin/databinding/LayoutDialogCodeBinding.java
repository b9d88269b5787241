/*
 * Wraps a RelativeLayout-rooted layout that holds a PhotoView and a text view, and gives typed
 * access to both. inflate produces the tree, and bind looks up ivCode, then tipView. It throws
 * NullPointerException with the first missing name; otherwise it casts the root and constructs the
 * binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.calvonix.zcoin.R;

public final class LayoutDialogCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as PhotoView, so its own methods are available without a cast.
   */
  @NonNull
  public final PhotoView ivCode;

  @NonNull
  public final TextView tipView;

  private LayoutDialogCodeBinding(@NonNull RelativeLayout root, @NonNull PhotoView ivCode,
      @NonNull TextView tipView) {
    this.root = root;
    this.ivCode = ivCode;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent set the root's layout params without adding
    // the root. The addView below adds it only when asked, and fails with NullPointerException on
    // a null parent.
    View root = inflater.inflate(R.layout.layout_dialog_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCodeBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    missingId: {
      id = R.id.iv_code;
      missingView = "ivCode";
      PhotoView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tip_view;
      missingView = "tipView";
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      return new LayoutDialogCodeBinding((RelativeLayout) rootView, ivCode, tipView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
