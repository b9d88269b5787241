/*
 * Holds typed references to a dialog layout with a LinearLayout root that contains an EditText, a
 * RadioGroup, four TextViews and a plain View. inflate produces the view tree and passes it to
 * bind, which looks up the seven ids in order and either returns a complete binding or throws,
 * naming the first missing view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutMethodDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAssetPwd;

  @NonNull
  public final RadioGroup rbMethod;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMethodTag;

  /**
   * Typed only as View, so any view class under v_asset satisfies bind.
   */
  @NonNull
  public final View vAsset;

  private LayoutMethodDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etAssetPwd,
      @NonNull RadioGroup rbMethod, @NonNull TextView tvAsset, @NonNull TextView tvCancel,
      @NonNull TextView tvGo, @NonNull TextView tvMethodTag, @NonNull View vAsset) {
    this.rootView = rootView;
    this.etAssetPwd = etAssetPwd;
    this.rbMethod = rbMethod;
    this.tvAsset = tvAsset;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvMethodTag = tvMethodTag;
    this.vAsset = vAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root carries no container layout params until the caller attaches it.
   */
  @NonNull
  public static LayoutMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater for layout params but attaches the root separately, and only
   * when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static LayoutMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all seven ids among itself and its descendants; otherwise
   * the cast or the missing-view check throws.
   */
  @NonNull
  public static LayoutMethodDialogBinding bind(@NonNull View rootView) {
    // Reports the field name of the first view that is missing.
    int id;
    String name;
    // For example, if tv_go is absent, the first four lookups succeed, the fifth breaks, and the
    // exception names tvGo.
    missingId: {
      id = R.id.et_asset_pwd;
      name = "etAssetPwd";
      EditText etAssetPwd = rootView.findViewById(id);
      if (etAssetPwd == null) {
        break missingId;
      }

      id = R.id.rb_method;
      name = "rbMethod";
      RadioGroup rbMethod = rootView.findViewById(id);
      if (rbMethod == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      name = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go;
      name = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_method_tag;
      name = "tvMethodTag";
      TextView tvMethodTag = rootView.findViewById(id);
      if (tvMethodTag == null) {
        break missingId;
      }

      id = R.id.v_asset;
      name = "vAsset";
      View vAsset = rootView.findViewById(id);
      if (vAsset == null) {
        break missingId;
      }

      return new LayoutMethodDialogBinding((LinearLayout) rootView, etAssetPwd, rbMethod, tvAsset,
          tvCancel, tvGo, tvMethodTag, vAsset);
    }
    // Only a break reaches here, so name always refers to a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
