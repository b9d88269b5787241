/*
 * Binds the activity_asset_pwd layout: two ClearInputLayout inputs, a ProgressButton and three
 * TextViews are resolved under a RelativeLayout root and kept as final fields. inflate builds the
 * tree and passes it to bind. bind checks the six children in declaration order, throws on the
 * first absent one, and otherwise returns a binding that holds all six.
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
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityAssetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearInputLayout etNew;

  @NonNull
  public final ClearInputLayout etOriginal;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTip;

  private ActivityAssetPwdBinding(@NonNull RelativeLayout rootView, @NonNull ClearInputLayout etNew,
      @NonNull ClearInputLayout etOriginal, @NonNull ProgressButton tvGo,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etNew = etNew;
    this.etOriginal = etOriginal;
    this.tvGo = tvGo;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's RelativeLayout root. If
    // parent is given, it only supplies LayoutParams until the explicit addView.
    View root = inflater.inflate(R.layout.activity_asset_pwd, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetPwdBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the exception can name the missing view.
    String missingId;
    missingId: {
      missingId = "etNew";
      ClearInputLayout etNew = rootView.findViewById(R.id.et_new);
      if (etNew == null) {
        break missingId;
      }

      missingId = "etOriginal";
      ClearInputLayout etOriginal = rootView.findViewById(R.id.et_original);
      if (etOriginal == null) {
        break missingId;
      }

      missingId = "tvGo";
      // The generic findViewById result is cast to ProgressButton. If a view of another class sits
      // under tv_go, the assignment throws ClassCastException instead of taking the null branch.
      ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag_1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag_2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all six lookups pass. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityAssetPwdBinding((RelativeLayout) rootView, etNew, etOriginal, tvGo,
          tvTag1, tvTag2, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
