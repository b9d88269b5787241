/*
 * Gives typed access to the five toolbar views of layout_base_toolbar. bind finds each view under
 * a given root and stores it in a final field. inflate adds the layout's views into a
 * caller-supplied parent and then binds that parent, so the root this binding reports is the
 * parent itself. Instances come only from bind or inflate.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final TextView baseHeaderTxtRight;

  @NonNull
  public final View vDivider;

  private LayoutBaseToolbarBinding(@NonNull View rootView, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull TextView baseHeaderTxtRight, @NonNull View vDivider) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.baseHeaderTxtRight = baseHeaderTxtRight;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // A null lookup breaks out of the block and skips the return, so the throw below runs; a root
    // with base_header_left but no base_header_right throws a message naming baseHeaderRight.
    missingId: {
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missingId;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      missingId = "baseHeaderTxtRight";
      TextView baseHeaderTxtRight = rootView.findViewById(R.id.base_header_txt_right);
      if (baseHeaderTxtRight == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutBaseToolbarBinding(rootView, baseHeaderLeft, baseHeaderRight,
          baseHeaderTitle, baseHeaderTxtRight, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent receives the inflated views and becomes the root, so a null parent is rejected at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the content to parent, so bind then searches parent's whole
    // subtree, including any views it already held.
    inflater.inflate(R.layout.layout_base_toolbar, parent);
    return bind(parent);
  }
}
