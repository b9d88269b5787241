/*
 * Keeps direct references to the four text views of the activity_finger_validate layout, so
 * callers do not repeat view lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by ID in a fixed order and fills the immutable holder. bind can also
 * be called on its own for a tree inflated elsewhere. If any child is absent, no holder is built,
 * and the exception names the first missing one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityFingerValidateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValidate;

  private ActivityFingerValidateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvChange, @NonNull TextView tvName,
      @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvValidate = tvValidate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to the constructor, which is the top of the bound tree
    // (for example, the view handed to setContentView).
    return rootView;
  }

  @NonNull
  public static ActivityFingerValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds the root's layout
    // params from the parent without attaching it. Attaching happens separately below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_finger_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerValidateBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingView;
      }

      missingId = "tvChange";
      TextView tvChange = rootView.findViewById(R.id.tvChange);
      if (tvChange == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingView;
      }

      missingId = "tvValidate";
      TextView tvValidate = rootView.findViewById(R.id.tvValidate);
      if (tvValidate == null) {
        break missingView;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFingerValidateBinding((RelativeLayout) rootView, tvCancel, tvChange,
          tvName, tvValidate);
    }
    // Reached only through a break. For example, if tvCancel is found but tvChange is not, the
    // message ends in "tvChange" and later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
