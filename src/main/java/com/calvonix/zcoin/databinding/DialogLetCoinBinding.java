/*
 * Binds the dialog_let_coin layout, whose root is a ConstraintLayout, to typed fields for six
 * direct child views and one nested layout. inflate inflates the layout and calls bind. bind looks
 * up each child by id and stops at the first missing one with a NullPointerException that names
 * it. The view found under layout_cotainer is not stored itself. It is passed to
 * LayoutLetcoinMethodBinding.bind, and the resulting binding is kept, so the nested layout's
 * children are reached through that object.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class DialogLetCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XEditText etAssetPwd;

  /**
   * Holds a binding object rather than a view; bind builds it from the view with id
   * layout_cotainer.
   */
  @NonNull
  public final LayoutLetcoinMethodBinding layoutCotainer;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTag1;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View vAsset;

  private DialogLetCoinBinding(@NonNull ConstraintLayout rootView, @NonNull XEditText etAssetPwd,
      @NonNull LayoutLetcoinMethodBinding layoutCotainer, @NonNull TextView tvAsset,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTag1, @NonNull View vAsset) {
    this.rootView = rootView;
    this.etAssetPwd = etAssetPwd;
    this.layoutCotainer = layoutCotainer;
    this.tvAsset = tvAsset;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTag1 = tvTag1;
    this.vAsset = vAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and attaching happens through addView below; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_let_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetCoinBinding bind(@NonNull View rootView) {
    // Tracks the name of the view under lookup, so a failed check can report it after breaking
    // out.
    String missingId;
    missingId: {
      missingId = "etAssetPwd";
      XEditText etAssetPwd = rootView.findViewById(R.id.et_asset_pwd);
      if (etAssetPwd == null) {
        break missingId;
      }

      missingId = "layoutCotainer";
      // Fetched as a plain View because only its binding is stored; the null check keeps a null
      // from being passed to the nested bind.
      View layoutCotainer = rootView.findViewById(R.id.layout_cotainer);
      if (layoutCotainer == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it does with the
      // inner layout happens before tv_asset is checked.
      LayoutLetcoinMethodBinding binding_layoutCotainer = LayoutLetcoinMethodBinding.bind(layoutCotainer);

      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvCancel";
      AppCompatTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      missingId = "tvTag1";
      AppCompatTextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "vAsset";
      View vAsset = rootView.findViewById(R.id.v_asset);
      if (vAsset == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogLetCoinBinding((ConstraintLayout) rootView, etAssetPwd,
          binding_layoutCotainer, tvAsset, tvCancel, tvSubmit, tvTag1, vAsset);
    }
    // For example, if et_asset_pwd is absent, the first check breaks out and the message ends with
    // etAssetPwd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
