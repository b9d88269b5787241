/*
 * Binds the dialog_pay_method layout, whose ConstraintLayout root holds seven TextViews and four
 * plain Views. inflate builds the tree and passes its root to bind. bind resolves all eleven
 * children by id in declaration order and either constructs the binding or throws, naming the
 * first field it could not find.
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

public final class DialogPayMethodBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the ConstraintLayout type that bind enforces by cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLimitFuckContent;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvZfb;

  /**
   * Declared as plain View, so any view class the layout uses under this id satisfies bind; the
   * same holds for vDivider, vVx and vZhi.
   */
  @NonNull
  public final View vBank;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vVx;

  @NonNull
  public final View vZhi;

  private DialogPayMethodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBank,
      @NonNull TextView tvCancel, @NonNull TextView tvLimitFuckContent,
      @NonNull TextView tvLimitTitle, @NonNull TextView tvTitle, @NonNull TextView tvWx,
      @NonNull TextView tvZfb, @NonNull View vBank, @NonNull View vDivider, @NonNull View vVx,
      @NonNull View vZhi) {
    this.rootView = rootView;
    this.tvBank = tvBank;
    this.tvCancel = tvCancel;
    this.tvLimitFuckContent = tvLimitFuckContent;
    this.tvLimitTitle = tvLimitTitle;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
    this.tvZfb = tvZfb;
    this.vBank = vBank;
    this.vDivider = vDivider;
    this.vVx = vVx;
    this.vZhi = vZhi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes are not resolved against any container, so the
   * caller must give it layout params when adding it.
   */
  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent, which is
    // what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id. Only after all eleven lookups succeed
   * does the cast to ConstraintLayout run, which throws ClassCastException for a root of another
   * type.
   */
  @NonNull
  public static DialogPayMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a break reports the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_bank;
      missingId = "tvBank";
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_limit_fuck_content;
      missingId = "tvLimitFuckContent";
      TextView tvLimitFuckContent = rootView.findViewById(id);
      if (tvLimitFuckContent == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      missingId = "tvLimitTitle";
      TextView tvLimitTitle = rootView.findViewById(id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      missingId = "tvWx";
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      missingId = "tvZfb";
      TextView tvZfb = rootView.findViewById(id);
      if (tvZfb == null) {
        break missingId;
      }

      id = R.id.v_bank;
      missingId = "vBank";
      View vBank = rootView.findViewById(id);
      if (vBank == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_vx;
      missingId = "vVx";
      View vVx = rootView.findViewById(id);
      if (vVx == null) {
        break missingId;
      }

      id = R.id.v_zhi;
      missingId = "vZhi";
      View vZhi = rootView.findViewById(id);
      if (vZhi == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new DialogPayMethodBinding((ConstraintLayout) rootView, tvBank, tvCancel,
          tvLimitFuckContent, tvLimitTitle, tvTitle, tvWx, tvZfb, vBank, vDivider, vVx, vZhi);
    }
    // For example, if tv_zfb is absent but the earlier ids are present, the message ends with
    // tvZfb.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
