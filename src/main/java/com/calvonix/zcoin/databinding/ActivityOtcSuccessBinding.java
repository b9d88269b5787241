/*
 * Holds the views of the activity_otc_success layout, a FrameLayout root that contains another
 * FrameLayout, a GifImageView and six text views. Callers get an instance by inflating the layout
 * with inflate, which then calls bind on the new root, or by calling bind on a tree they already
 * have. bind searches the tree for each of the eight children in turn. It either returns a holder
 * with all of them or throws, naming the first one that is absent. The fields are final and filled
 * once, so the holder is tied to a single tree.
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

public final class ActivityOtcSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseRoot;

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

  private ActivityOtcSuccessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseRoot,
      @NonNull GifImageView ivFuck, @NonNull TextView tvAmount, @NonNull TextView tvAmountZhehe,
      @NonNull TextView tvEvalue, @NonNull TextView tvFinish, @NonNull TextView tvGoHome,
      @NonNull TextView tvKeep) {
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
  public static ActivityOtcSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtcSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching here lets the inflater make the root's layout params for
    // that parent. Attaching is done next by addView, only if requested.
    View root = inflater.inflate(R.layout.activity_otc_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtcSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is looked up, reported when it is missing
    String name;
    missingId: {
      id = R.id.base_root;
      name = "baseRoot";
      // findViewById also checks the root itself, so if the root carries the base_root id,
      // baseRoot is the same object as the root view.
      FrameLayout baseRoot = rootView.findViewById(id);
      if (baseRoot == null) {
        break missingId;
      }

      id = R.id.iv_fuck;
      name = "ivFuck";
      GifImageView ivFuck = rootView.findViewById(id);
      if (ivFuck == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      name = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_zhehe;
      name = "tvAmountZhehe";
      TextView tvAmountZhehe = rootView.findViewById(id);
      if (tvAmountZhehe == null) {
        break missingId;
      }

      id = R.id.tv_evalue;
      name = "tvEvalue";
      TextView tvEvalue = rootView.findViewById(id);
      if (tvEvalue == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      name = "tvFinish";
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      name = "tvGoHome";
      TextView tvGoHome = rootView.findViewById(id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      name = "tvKeep";
      TextView tvKeep = rootView.findViewById(id);
      if (tvKeep == null) {
        break missingId;
      }

      return new ActivityOtcSuccessBinding((FrameLayout) rootView, baseRoot, ivFuck, tvAmount,
          tvAmountZhehe, tvEvalue, tvFinish, tvGoHome, tvKeep);
    }
    // Reached only through a break, so name always holds the field whose lookup just failed, for
    // example "tvKeep" when only tv_keep is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
