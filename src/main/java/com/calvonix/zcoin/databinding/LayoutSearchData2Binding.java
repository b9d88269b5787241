/*
 * Binds the layout_search_data2 layout's LinearLayout root and four children: one EditText, one
 * ImageView, one nested LinearLayout and one TextView. Both inflate overloads end in bind, which
 * finds every child by id and throws before constructing anything if one is absent, so a binding
 * never exists half-filled.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * A view Binding object can inflate and hold the layout views, avoiding the need to use the findViewById() method.
 */
public final class LayoutSearchData2Binding implements ViewBinding {
  /**
   * The same LinearLayout that bind receives; it must be the layout's top view, since bind casts
   * it rather than searching for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEtview;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llFuck;

  @NonNull
  public final TextView tvCancel;

  private LayoutSearchData2Binding(@NonNull LinearLayout rootView, @NonNull EditText inputEtview,
      @NonNull ImageView ivClear, @NonNull LinearLayout llFuck, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.inputEtview = inputEtview;
    this.ivClear = ivClear;
    this.llFuck = llFuck;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchData2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters; attaching happens through
    // addView on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_data2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchData2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its name.
    int id;
    String missingId;
    missingId: {
      // The order here is inputEtview, ivClear, llFuck, tvCancel; if the layout lacks both
      // iv_clear and tv_cancel, the exception names "ivClear" only.
      id = R.id.input_etview;
      missingId = "inputEtview";
      EditText inputEtview = rootView.findViewById(id);
      if (inputEtview == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_fuck;
      missingId = "llFuck";
      LinearLayout llFuck = rootView.findViewById(id);
      if (llFuck == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a root of the wrong type surfaces
      // as ClassCastException, not as the missing-view message.
      return new LayoutSearchData2Binding((LinearLayout) rootView, inputEtview, ivClear, llFuck,
          tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
