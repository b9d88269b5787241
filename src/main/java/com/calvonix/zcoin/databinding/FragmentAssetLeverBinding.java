/*
 * Binds the views of the fragment_asset_lever layout, whose root must be a FrameLayout, to final
 * fields. Both inflate overloads build the layout and pass its root to bind. bind finds six
 * children by id in a fixed order and throws on the first one that is absent. The constructor is
 * private and bind calls it only after every lookup succeeded, so a returned instance holds all
 * six views, fixed at bind time.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class FragmentAssetLeverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckBoxLend;

  @NonNull
  public final CheckBox ckBoxWrap;

  @NonNull
  public final SmartRefreshLayout fuckBitLayout;

  @NonNull
  public final ImageView ivQuestWrap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFuckTop;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private FragmentAssetLeverBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckBoxLend,
      @NonNull CheckBox ckBoxWrap, @NonNull SmartRefreshLayout fuckBitLayout,
      @NonNull ImageView ivQuestWrap, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlFuckTop) {
    this.rootView = rootView;
    this.ckBoxLend = ckBoxLend;
    this.ckBoxWrap = ckBoxWrap;
    this.fuckBitLayout = fuckBitLayout;
    this.ivQuestWrap = ivQuestWrap;
    this.recyclerView = recyclerView;
    this.rlFuckTop = rlFuckTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetLeverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetLeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the layout root; adding it afterwards keeps root pointing at
    // the layout's own top view, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_asset_lever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetLeverBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up, for the error message.
    String missingView;
    // Each step sets the name before its lookup, so a break leaves missingView naming the first
    // view that findViewById could not find, and later views are never searched.
    missingId: {
      missingView = "ckBoxLend";
      CheckBox ckBoxLend = rootView.findViewById(R.id.ck_box_lend);
      if (ckBoxLend == null) {
        break missingId;
      }

      missingView = "ckBoxWrap";
      CheckBox ckBoxWrap = rootView.findViewById(R.id.ck_box_wrap);
      if (ckBoxWrap == null) {
        break missingId;
      }

      missingView = "fuckBitLayout";
      SmartRefreshLayout fuckBitLayout = rootView.findViewById(R.id.fuckBitLayout);
      if (fuckBitLayout == null) {
        break missingId;
      }

      missingView = "ivQuestWrap";
      ImageView ivQuestWrap = rootView.findViewById(R.id.iv_quest_wrap);
      if (ivQuestWrap == null) {
        break missingId;
      }

      missingView = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingView = "rlFuckTop";
      RelativeLayout rlFuckTop = rootView.findViewById(R.id.rl_fuck_top);
      if (rlFuckTop == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though all
      // children were found.
      return new FragmentAssetLeverBinding((FrameLayout) rootView, ckBoxLend, ckBoxWrap,
          fuckBitLayout, ivQuestWrap, recyclerView, rlFuckTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
