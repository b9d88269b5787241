/*
 * Binds the layout_paid_confirm layout, whose root is a LinearLayout, to three TextViews and one
 * RadioGroup. Both inflate overloads end in bind. bind checks four ids in a fixed order, throws on
 * the first missing one and casts the root only after all are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutPaidConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Typed as RadioGroup, so an id on another view type fails with ClassCastException in bind.
   */
  @NonNull
  public final RadioGroup rbMethod;

  @NonNull
  public final TextView tvPic;

  /**
   * Three parameters are TextViews, so their order must match bind's call or they would bind to
   * the wrong fields.
   */
  private LayoutPaidConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull RadioGroup rbMethod, @NonNull TextView tvPic) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.rbMethod = rbMethod;
    this.tvPic = tvPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaidConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaidConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without letting the inflater attach the view.
    View root = inflater.inflate(R.layout.layout_paid_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaidConfirmBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    missingId: {
      id = R.id.cancel_btn;
      missingField = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      missingField = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.rb_method;
      missingField = "rbMethod";
      RadioGroup rbMethod = rootView.findViewById(id);
      if (rbMethod == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      missingField = "tvPic";
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      // The root cast follows all four lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutPaidConfirmBinding((LinearLayout) rootView, cancelBtn, confirmBtn, rbMethod,
          tvPic);
    }
    // For example, a missing cancel_btn fails the first check, so the other ids are never looked
    // up and the message ends in cancelBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
