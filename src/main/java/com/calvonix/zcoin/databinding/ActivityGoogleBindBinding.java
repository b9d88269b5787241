/*
 * Holds the PasswordInputEdt and the text view of the activity_google_bind layout, together with
 * their LinearLayout root. inflate builds the tree and calls bind, which finds both children by ID
 * and throws for the first one absent.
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
import com.calvonix.zcoin.widget.PasswordInputEdt;

public final class ActivityGoogleBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordInputEdt edt;

  @NonNull
  public final TextView tvGo;

  private ActivityGoogleBindBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordInputEdt edt, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.edt = edt;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and attaching happens below. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_google_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleBindBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "edt";
      PasswordInputEdt edt = rootView.findViewById(R.id.edt);
      if (edt == null) {
        break missingView;
      }

      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tvGo);
      if (tvGo == null) {
        break missingView;
      }

      // This cast throws if the root is not a LinearLayout.
      return new ActivityGoogleBindBinding((LinearLayout) rootView, edt, tvGo);
    }
    // For example, if edt is found but tvGo is not, the message ends in "tvGo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
