/*
 * Binds the fragment_red_record layout, whose root must be a LinearLayout, to a single typed
 * child, tvTip, found by R.id.tv_tip. inflate creates the tree and hands its root to bind, which
 * either returns a binding or throws.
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

public final class FragmentRedRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private FragmentRedRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_red_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedRecordBinding bind(@NonNull View rootView) {
    // With only one view to find, bind skips the labeled-block pattern and throws directly, naming
    // tvTip.
    TextView tvTip = rootView.findViewById(R.id.tv_tip);
    if (tvTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTip"));
    }
    return new FragmentRedRecordBinding((LinearLayout) rootView, tvTip);
  }
}
