/*
 * Binds the views of the fragment_contract_web layout to typed fields. inflate builds the tree
 * from that resource, optionally adds it to a parent, and passes its root to bind. bind looks up
 * two FrameLayouts, an ImageView, a LinearLayout, a PlaceViewKt, a TextView and a plain View by
 * ID, in a fixed order. Only when all of them are found does it cast the root to LinearLayout and
 * build the binding; otherwise it throws NullPointerException with the first missing field name.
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

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentContractWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final PlaceViewKt pFuck;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may give this ID to any view class without the binding
   * needing a narrower cast.
   */
  @NonNull
  public final View vContractStatus;

  private FragmentContractWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull FrameLayout flWebview, @NonNull ImageView ivMore, @NonNull LinearLayout llBase,
      @NonNull PlaceViewKt pFuck, @NonNull TextView tvTitle, @NonNull View vContractStatus) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.flWebview = flWebview;
    this.ivMore = ivMore;
    this.llBase = llBase;
    this.pFuck = pFuck;
    this.tvTitle = tvTitle;
    this.vContractStatus = vContractStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, addView below throws NullPointerException,
    // because parent is dereferenced without a check.
    View root = inflater.inflate(R.layout.fragment_contract_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_title;
      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      missingId = "flWebview";
      FrameLayout flWebview = rootView.findViewById(id);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.iv_more;
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_base;
      missingId = "llBase";
      LinearLayout llBase = rootView.findViewById(id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.p_fuck;
      missingId = "pFuck";
      PlaceViewKt pFuck = rootView.findViewById(id);
      if (pFuck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup in the fixed order; if both fl_title and v_contract_status were absent, the
      // message would name flTitle, since it is checked first.
      id = R.id.v_contract_status;
      missingId = "vContractStatus";
      View vContractStatus = rootView.findViewById(id);
      if (vContractStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; llBase, also a LinearLayout, is found by
      // its own ID and is the root itself only when the root carries that ID.
      return new FragmentContractWebBinding((LinearLayout) rootView, flTitle, flWebview, ivMore,
          llBase, pFuck, tvTitle, vContractStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
