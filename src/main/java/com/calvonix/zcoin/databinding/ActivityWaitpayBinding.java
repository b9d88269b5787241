/*
 * Holds typed references to five child views of the wait-pay layout, rooted at a RelativeLayout.
 * inflate builds the tree from the app's R.layout.activity_waitpay and calls bind, which checks
 * every ID and only then runs the private constructor. Here the plain name R refers to the class
 * imported from com.mivanix.work.baselib, so the app's own R must be written in full wherever it
 * is meant.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityWaitpayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Called only from bind, once all five views were found.
   */
  private ActivityWaitpayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView tvPhone, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull PlaceViewKt wrResult) {
    this.rootLayout = rootView;
    this.container = container;
    this.tvPhone = tvPhone;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Detached inflation with no parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static ActivityWaitpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, not the imported one; the parent only supplies
    // layout parameters, and addView attaches, failing with NullPointerException on a null parent.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_waitpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitpayBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    missingId: {
      // The container ID comes from the imported library R, while the other IDs use the app's R,
      // so the layout must hold a FrameLayout with the library's container ID.
      id = R.id.container;
      missingName = "container";
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Lookups continue in order; a missing tv_phone breaks with missingName "tvPhone" after
      // container is found.
      id = com.calvonix.zcoin.R.id.tv_phone;
      missingName = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_tip;
      missingName = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      return new ActivityWaitpayBinding((RelativeLayout) rootView, container, tvPhone, tvTip,
          tvTitle, wrResult);
    }
    // Only reached by a break; missingName then names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
