/*
 * Wraps the header_return_record layout: a LinearLayout root holding one required TextView,
 * tv_money_tag. inflate builds the views and bind looks up the text view once, so callers can set
 * it without searching the tree again.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class HeaderReturnRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvMoneyTag;

  private HeaderReturnRecordBinding(@NonNull LinearLayout root, @NonNull TextView tvMoneyTag) {
    this.root = root;
    this.tvMoneyTag = tvMoneyTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderReturnRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReturnRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params. It is added to parent afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.header_return_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReturnRecordBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming tvMoneyTag if the layout lacks this ID, so a bad layout
    // fails at bind time.
    TextView tvMoneyTag = rootView.findViewById(R.id.tv_money_tag);
    if (tvMoneyTag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMoneyTag"));
    }
    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new HeaderReturnRecordBinding((LinearLayout) rootView, tvMoneyTag);
  }
}
