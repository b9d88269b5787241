/*
 * Holds typed references to the eight views of the activity_otc_buy_sucess layout, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind finds each child by id in
 * declaration order and creates the binding through the private constructor only if none is
 * missing. A missing view aborts with a NullPointerException naming the first absent field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityOtcBuySucessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseRoot;

  /**
   * Declared as GifImageView from the pl.droidsonroids.gif library, so the matching view in the
   * layout must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final GifImageView ivFuck;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountZhehe;

  @NonNull
  public final TextView tvEvalue;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvKeep;

  /**
   * Private, and bind is the only caller, so each field is non-null once an instance exists.
   */
  private ActivityOtcBuySucessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseRoot, @NonNull GifImageView ivFuck, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountZhehe, @NonNull TextView tvEvalue, @NonNull TextView tvFinish,
      @NonNull TextView tvGoHome, @NonNull TextView tvKeep) {
    this.rootView = rootView;
    this.baseRoot = baseRoot;
    this.ivFuck = ivFuck;
    this.tvAmount = tvAmount;
    this.tvAmountZhehe = tvAmountZhehe;
    this.tvEvalue = tvEvalue;
    this.tvFinish = tvFinish;
    this.tvGoHome = tvGoHome;
    this.tvKeep = tvKeep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtcBuySucessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtcBuySucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so bind receives
    // the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_otc_buy_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtcBuySucessBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookup order decides which name is reported: if both baseRoot and tvKeep are missing, the
      // message names baseRoot.
      missingId = "baseRoot";
      FrameLayout baseRoot = rootView.findViewById(R.id.baseRoot);
      if (baseRoot == null) {
        break missingId;
      }

      missingId = "ivFuck";
      GifImageView ivFuck = rootView.findViewById(R.id.iv_fuck);
      if (ivFuck == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvAmountZhehe";
      TextView tvAmountZhehe = rootView.findViewById(R.id.tv_amount_zhehe);
      if (tvAmountZhehe == null) {
        break missingId;
      }

      missingId = "tvEvalue";
      TextView tvEvalue = rootView.findViewById(R.id.tv_evalue);
      if (tvEvalue == null) {
        break missingId;
      }

      missingId = "tvFinish";
      TextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      missingId = "tvGoHome";
      TextView tvGoHome = rootView.findViewById(R.id.tv_go_home);
      if (tvGoHome == null) {
        break missingId;
      }

      missingId = "tvKeep";
      TextView tvKeep = rootView.findViewById(R.id.tv_keep);
      if (tvKeep == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other class throws ClassCastException.
      return new ActivityOtcBuySucessBinding((FrameLayout) rootView, baseRoot, ivFuck, tvAmount,
          tvAmountZhehe, tvEvalue, tvFinish, tvGoHome, tvKeep);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
