/*
 * Binds the country_bottom layout, rooted in a LinearLayout, to a MaxHeightRecyclerView list and a
 * cancel TextView. The inflate overloads produce the view tree and pass it to bind, which returns
 * a binding only when both children are present.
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
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;

public final class CountryBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rlList;

  @NonNull
  public final TextView tvCancel;

  private CountryBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView rlList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached separately and only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.country_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryBottomBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.rl_list;
      missingName = "rlList";
      // The lookup result is cast to MaxHeightRecyclerView on assignment, so the view under
      // rl_list must be that class or a subclass, or ClassCastException is thrown.
      MaxHeightRecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingName = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CountryBottomBinding((LinearLayout) rootView, rlList, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
