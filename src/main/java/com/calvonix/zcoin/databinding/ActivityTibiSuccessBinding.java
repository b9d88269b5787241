/*
 * Holds typed references to the four child views of the activity_tibi_success layout, whose root
 * is a ConstraintLayout. inflate inflates that layout and hands the root to bind, which checks the
 * four ids in turn and either builds the holder or throws an exception naming the first absent
 * one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityTibiSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFeedbackTip;

  /**
   * Unlike the confirm and transfer screens, tv_go here is bound as a plain TextView, so the view
   * with that id in this layout only needs to be a TextView.
   */
  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTop;

  private ActivityTibiSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFeedbackTip, @NonNull TextView tvGo, @NonNull TextView tvTip,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvFeedbackTip = tvFeedbackTip;
    this.tvGo = tvGo;
    this.tvTip = tvTip;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTibiSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTibiSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below so that
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_tibi_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTibiSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingName;
    int id;
    missingId: {
      missingName = "tvFeedbackTip";
      id = R.id.tv_feedbackTip;
      TextView tvFeedbackTip = rootView.findViewById(id);
      if (tvFeedbackTip == null) {
        break missingId;
      }

      missingName = "tvGo";
      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      missingName = "tvTip";
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      missingName = "tvTop";
      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTibiSuccessBinding((ConstraintLayout) rootView, tvFeedbackTip, tvGo,
          tvTip, tvTop);
    }
    // Only reached by a break; missingName is then the first of tvFeedbackTip, tvGo, tvTip and
    // tvTop that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
