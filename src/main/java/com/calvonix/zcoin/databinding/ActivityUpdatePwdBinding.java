/*
 * Holds typed references to the seven child views of the password-update layout, rooted at a
 * RelativeLayout. inflate builds the tree from R.layout.activity_update_pwd and calls bind. bind
 * finds each view by ID and only then calls the private constructor, so a binding never has a null
 * field.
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
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final XEditText etConfirm;

  @NonNull
  public final XEditText etNew;

  @NonNull
  public final XEditText etOriginal;

  @NonNull
  public final ProgressButton tvSubmit;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private ActivityUpdatePwdBinding(@NonNull RelativeLayout rootView, @NonNull XEditText etConfirm,
      @NonNull XEditText etNew, @NonNull XEditText etOriginal, @NonNull ProgressButton tvSubmit,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3) {
    this.rootLayout = rootView;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.etOriginal = etOriginal;
    this.tvSubmit = tvSubmit;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and no attachment, leaving the root detached with no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in a fixed order and stop at the first missing ID; rootView itself must be a
   * RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    // For example, a layout lacking tv_submit passes the three XEditText lookups, then breaks with
    // missingName "tvSubmit".
    missingId: {
      id = R.id.et_confirm;
      missingName = "etConfirm";
      XEditText etConfirm = rootView.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_new;
      missingName = "etNew";
      XEditText etNew = rootView.findViewById(id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_original;
      missingName = "etOriginal";
      XEditText etOriginal = rootView.findViewById(id);
      if (etOriginal == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingName = "tvSubmit";
      ProgressButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      missingName = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      missingName = "tvTag2";
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      missingName = "tvTag3";
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      return new ActivityUpdatePwdBinding((RelativeLayout) rootView, etConfirm, etNew, etOriginal,
          tvSubmit, tvTag1, tvTag2, tvTag3);
    }
    // Only reached by a break, never after the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
