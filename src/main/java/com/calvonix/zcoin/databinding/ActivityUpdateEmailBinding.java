/*
 * Holds typed references to the nine child views of the email-update layout, rooted at a
 * RelativeLayout. inflate builds the tree from R.layout.activity_update_email and passes it to
 * bind. bind looks up every view by ID before the private constructor runs, so a binding exists
 * only when all of them were found. The fields are final, and getRoot returns the view that was
 * given to bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityUpdateEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView emailTag;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearInputLayout etEmail;

  @NonNull
  public final FrameLayout llEmail;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityUpdateEmailBinding(@NonNull RelativeLayout rootView, @NonNull TextView emailTag,
      @NonNull EditText etCode, @NonNull ClearInputLayout etEmail, @NonNull FrameLayout llEmail,
      @NonNull TextView tvCode, @NonNull TextView tvEmailTag, @NonNull TextView tvErr,
      @NonNull ProgressButton tvGo, @NonNull TextView tvTip) {
    this.rootLayout = rootView;
    this.emailTag = emailTag;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.llEmail = llEmail;
    this.tvCode = tvCode;
    this.tvEmailTag = tvEmailTag;
    this.tvErr = tvErr;
    this.tvGo = tvGo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout parameters and stays detached.
   */
  @NonNull
  public static ActivityUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters, and addView
    // attaches when asked, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all nine IDs; a missing ID throws
   * NullPointerException, and a root of another type throws ClassCastException at the cast.
   */
  @NonNull
  public static ActivityUpdateEmailBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    // Lookups run in field order and stop at the first null; for example, if et_email is absent,
    // email_tag and et_code are found, then the break leaves missingName as "etEmail".
    missingId: {
      id = R.id.email_tag;
      missingName = "emailTag";
      TextView emailTag = rootView.findViewById(id);
      if (emailTag == null) {
        break missingId;
      }

      id = R.id.et_code;
      missingName = "etCode";
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      missingName = "etEmail";
      ClearInputLayout etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_email;
      missingName = "llEmail";
      FrameLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingName = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      missingName = "tvEmailTag";
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_err;
      missingName = "tvErr";
      TextView tvErr = rootView.findViewById(id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingName = "tvGo";
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingName = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityUpdateEmailBinding((RelativeLayout) rootView, emailTag, etCode, etEmail,
          llEmail, tvCode, tvEmailTag, tvErr, tvGo, tvTip);
    }
    // Reachable only through a break, so missingName always holds the name assigned just before
    // the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
