/*
 * Gives typed access to the eight required views of the activity_record_data layout, whose top
 * element must be a LinearLayout. The views include a Material TabLayout and a CenterEditView. The
 * inflate overloads create the tree and pass its root to bind. bind looks each view up in a fixed
 * order, reports the first missing one through a NullPointerException, or else returns an
 * immutable instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.CenterEditView;

public final class ActivityRecordDataBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this is the same view object that was passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final FrameLayout flFuckContainer;

  @NonNull
  public final CenterEditView flSelect;

  @NonNull
  public final LinearLayout flWrap;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvSearch;

  /**
   * Stores the references as given; the null checks have already happened in bind.
   */
  private ActivityRecordDataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseHeader, @NonNull ImageView baseHeaderLeft,
      @NonNull FrameLayout flFuckContainer, @NonNull CenterEditView flSelect,
      @NonNull LinearLayout flWrap, @NonNull ImageView ivClear, @NonNull TabLayout tab,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.flFuckContainer = flFuckContainer;
    this.flSelect = flSelect;
    this.flWrap = flWrap;
    this.ivClear = ivClear;
    this.tab = tab;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from the layout's top element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams, and the branch below decides whether root is
    // attached.
    View root = inflater.inflate(R.layout.activity_record_data, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // base_header and fl_fuck_container are resource ids whose reported names differ: baseHeader
      // and flFuckContainer.
      id = R.id.base_header;
      missingId = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }

      id = R.id.baseHeaderLeft;
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.fl_fuck_container;
      missingId = "flFuckContainer";
      FrameLayout flFuckContainer = rootView.findViewById(id);
      if (flFuckContainer == null) {
        break missingId;
      }

      // R.id.flSelect is one resource id that other bindings bind as other types: RelativeLayout
      // in the recharge binding and FrameLayout in the red paper binding. Each bind searches only
      // its own rootView, so here the match must be a CenterEditView, or the assignment throws
      // ClassCastException.
      id = R.id.flSelect;
      missingId = "flSelect";
      CenterEditView flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.flWrap;
      missingId = "flWrap";
      LinearLayout flWrap = rootView.findViewById(id);
      if (flWrap == null) {
        break missingId;
      }

      id = R.id.ivClear;
      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tab;
      missingId = "tab";
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the LinearLayout cast comes last.
      return new ActivityRecordDataBinding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          flFuckContainer, flSelect, flWrap, ivClear, tab, tvSearch);
    }
    // Example: if tab is missing, the message reads "Missing required view with ID: tab", and
    // tvSearch is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
