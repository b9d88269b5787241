/*
 * Binds the dialog_site_activitiy layout: a LinearLayout root holding two ImageViews, a CheckBox
 * and a TextView. inflate builds the tree and passes its root to bind. bind looks up the four
 * children in order and either constructs the binding or throws, naming the first field it could
 * not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogSiteActivitiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so a layout that declares another view class under ad_container throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView adContainer;

  /**
   * Callers read its checked state directly from this field, since the binding keeps no copy of
   * it.
   */
  @NonNull
  public final CheckBox ckNotAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvViewDetail;

  private DialogSiteActivitiyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adContainer, @NonNull CheckBox ckNotAgain, @NonNull ImageView ivClose,
      @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ckNotAgain = ckNotAgain;
    this.ivClose = ivClose;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches the root.
   */
  @NonNull
  public static DialogSiteActivitiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogSiteActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; true would return parent, and
    // bind's cast would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.dialog_site_activitiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its field name first, so a failed lookup reports that field. The search
   * stops at the first absent view, even if later ones are also absent.
   */
  @NonNull
  public static DialogSiteActivitiyBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a break reports the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.ad_container;
      missingId = "adContainer";
      ImageView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ck_not_again;
      missingId = "ckNotAgain";
      CheckBox ckNotAgain = rootView.findViewById(id);
      if (ckNotAgain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_view_detail;
      missingId = "tvViewDetail";
      TextView tvViewDetail = rootView.findViewById(id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogSiteActivitiyBinding((LinearLayout) rootView, adContainer, ckNotAgain,
          ivClose, tvViewDetail);
    }
    // The message names the Java field, for example ckNotAgain rather than ck_not_again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
