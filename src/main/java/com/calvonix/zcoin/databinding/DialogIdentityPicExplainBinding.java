/*
 * Exposes the dialog_identity_pic_explain layout's frame-layout root, a text view and a
 * ProgressButton as typed fields. The inflate overloads create the view tree and call bind, which
 * resolves both children by ID and throws if either is absent, so a returned binding never holds a
 * null field.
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
import com.calvonix.zcoin.widget.ProgressButton;

public final class DialogIdentityPicExplainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDrawTip;

  @NonNull
  public final ProgressButton tvGo;

  private DialogIdentityPicExplainBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDrawTip, @NonNull ProgressButton tvGo) {
    this.rootView = rootView;
    this.tvDrawTip = tvDrawTip;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentityPicExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityPicExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_identity_pic_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentityPicExplainBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingName;
    missingId: {
      TextView tvDrawTip = (TextView) rootView.findViewById(R.id.tv_draw_tip);
      if (tvDrawTip == null) {
        missingName = "tvDrawTip";
        break missingId;
      }

      ProgressButton tvGo = (ProgressButton) rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        missingName = "tvGo";
        break missingId;
      }

      // The root is cast to FrameLayout, so bind throws ClassCastException when handed a view tree
      // whose root is some other type.
      return new DialogIdentityPicExplainBinding((FrameLayout) rootView, tvDrawTip, tvGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
