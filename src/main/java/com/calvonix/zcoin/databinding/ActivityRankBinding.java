/*
 * Binds the activity_rank layout, whose LinearLayout root must contain a TextView with id
 * tvTotalTag. inflate builds the layout unattached and passes it to bind, which checks that view
 * and stores both in the binding.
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

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalTag;

  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalTag) {
    this.rootView = rootView;
    this.tvTotalTag = tvTotalTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    TextView tvTotalTag = (TextView) rootView.findViewById(R.id.tvTotalTag);
    if (tvTotalTag == null) {
      // With a single view there is no labelled block; the missing name is given directly.
      throw new NullPointerException("Missing required view with ID: ".concat("tvTotalTag"));
    }
    // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout.
    return new ActivityRankBinding((LinearLayout) rootView, tvTotalTag);
  }
}
