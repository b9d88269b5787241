/*
 * Resolves the ten child views of R.layout.layout_sketon_mine under a ConstraintLayout root.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. Six fields are
 * typed as plain View, so callers get only View methods on them; the other four come back as three
 * FrameLayouts and one LinearLayout. The binding holds no state beyond these final references, set
 * once in the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutSketonMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sketonBanner;

  @NonNull
  public final FrameLayout sketonDetail;

  @NonNull
  public final FrameLayout sketonInput;

  @NonNull
  public final View sketonMineBtn;

  @NonNull
  public final View sketonMineHead;

  @NonNull
  public final View sketonMineLeft;

  @NonNull
  public final View sketonMineTip;

  @NonNull
  public final FrameLayout sketonMineTop;

  @NonNull
  public final LinearLayout sketonTab;

  @NonNull
  public final View sketonTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, so each
   * public field is non-null for the binding's lifetime.
   */
  private LayoutSketonMineBinding(@NonNull ConstraintLayout rootView, @NonNull View sketonBanner,
      @NonNull FrameLayout sketonDetail, @NonNull FrameLayout sketonInput,
      @NonNull View sketonMineBtn, @NonNull View sketonMineHead, @NonNull View sketonMineLeft,
      @NonNull View sketonMineTip, @NonNull FrameLayout sketonMineTop,
      @NonNull LinearLayout sketonTab, @NonNull View sketonTitle) {
    this.rootView = rootView;
    this.sketonBanner = sketonBanner;
    this.sketonDetail = sketonDetail;
    this.sketonInput = sketonInput;
    this.sketonMineBtn = sketonMineBtn;
    this.sketonMineHead = sketonMineHead;
    this.sketonMineLeft = sketonMineLeft;
    this.sketonMineTip = sketonMineTip;
    this.sketonMineTop = sketonMineTop;
    this.sketonTab = sketonTab;
    this.sketonTitle = sketonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSketonMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSketonMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sketon_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSketonMineBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // Ten lookups run in declaration order. Each writes its name into missingId first, so a break
    // carries the name of the first absent view.
    missingId: {
      missingId = "sketonBanner";
      // findViewById searches the root and its descendants and returns null when no view has the
      // id.
      View sketonBanner = rootView.findViewById(R.id.sketon_banner);
      if (sketonBanner == null) {
        break missingId;
      }

      missingId = "sketonDetail";
      FrameLayout sketonDetail = rootView.findViewById(R.id.sketon_detail);
      if (sketonDetail == null) {
        break missingId;
      }

      missingId = "sketonInput";
      FrameLayout sketonInput = rootView.findViewById(R.id.sketon_input);
      if (sketonInput == null) {
        break missingId;
      }

      missingId = "sketonMineBtn";
      View sketonMineBtn = rootView.findViewById(R.id.sketon_mine_btn);
      if (sketonMineBtn == null) {
        break missingId;
      }

      missingId = "sketonMineHead";
      View sketonMineHead = rootView.findViewById(R.id.sketon_mine_head);
      if (sketonMineHead == null) {
        break missingId;
      }

      missingId = "sketonMineLeft";
      View sketonMineLeft = rootView.findViewById(R.id.sketon_mine_left);
      if (sketonMineLeft == null) {
        break missingId;
      }

      missingId = "sketonMineTip";
      View sketonMineTip = rootView.findViewById(R.id.sketon_mine_tip);
      if (sketonMineTip == null) {
        break missingId;
      }

      missingId = "sketonMineTop";
      FrameLayout sketonMineTop = rootView.findViewById(R.id.sketon_mine_top);
      if (sketonMineTop == null) {
        break missingId;
      }

      missingId = "sketonTab";
      LinearLayout sketonTab = rootView.findViewById(R.id.sketon_tab);
      if (sketonTab == null) {
        break missingId;
      }

      missingId = "sketonTitle";
      View sketonTitle = rootView.findViewById(R.id.sketon_title);
      if (sketonTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutSketonMineBinding((ConstraintLayout) rootView, sketonBanner, sketonDetail,
          sketonInput, sketonMineBtn, sketonMineHead, sketonMineLeft, sketonMineTip, sketonMineTop,
          sketonTab, sketonTitle);
    }
    // For example, a layout missing only sketon_tab passes the first eight lookups and throws with
    // a message ending in sketonTab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
