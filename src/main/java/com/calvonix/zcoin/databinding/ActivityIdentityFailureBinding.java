/*
 * Binds the activity_identity_failure layout into a LinearLayout root and three text views. The
 * inflate overloads inflate the layout and pass it to bind, which looks up the children in order
 * and throws naming the first one absent. A binding is only returned once all three are found.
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

public final class ActivityIdentityFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same ID tv_go as other layouts but is cast to TextView here. findViewById searches
   * only under this root, so the other layouts' tv_go views cannot be matched.
   */
  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTip;

  private ActivityIdentityFailureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo,
      @NonNull TextView tvTimeTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.tvTimeTip = tvTimeTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not the parent, is what bind receives. The next step needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_identity_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a tree whose tv_time_tip is absent, tvGo is found first and the call then throws "Missing
   * required view with ID: tvTimeTip".
   */
  @NonNull
  public static ActivityIdentityFailureBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // Each null lookup breaks out of this block to the throw, skipping the constructor.
    missingId: {
      missingId = "tvGo";
      TextView tvGo = (TextView) rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvTimeTip";
      TextView tvTimeTip = (TextView) rootView.findViewById(R.id.tv_time_tip);
      if (tvTimeTip == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout.
      return new ActivityIdentityFailureBinding((LinearLayout) rootView, tvGo, tvTimeTip, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
