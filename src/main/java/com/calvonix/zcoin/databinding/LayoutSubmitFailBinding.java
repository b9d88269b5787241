/*
 * Inflates R.layout.layout_submit_fail and optionally attaches it. bind collects four TextViews
 * under a LinearLayout root and throws as soon as one is not found. The binding only holds
 * references; setting texts or listeners on tvGo, tvReason, tvTimeTip and tvTip is left to
 * callers.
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

public final class LayoutSubmitFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private LayoutSubmitFailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo,
      @NonNull TextView tvReason, @NonNull TextView tvTimeTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.tvReason = tvReason;
    this.tvTimeTip = tvTimeTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_submit_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitFailBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // Each step records its name before searching. If tv_time_tip is missing, tvGo and tvReason
    // pass and the exception names tvTimeTip.
    missingId: {
      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tvGo);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvReason";
      TextView tvReason = rootView.findViewById(R.id.tvReason);
      if (tvReason == null) {
        break missingId;
      }

      missingId = "tvTimeTip";
      TextView tvTimeTip = rootView.findViewById(R.id.tv_time_tip);
      if (tvTimeTip == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tvTip);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutSubmitFailBinding((LinearLayout) rootView, tvGo, tvReason, tvTimeTip, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
