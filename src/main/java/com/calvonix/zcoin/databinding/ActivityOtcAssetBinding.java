/*
 * Gives typed, non-null access to the seven views of the activity_otc_asset layout, whose root is
 * a RelativeLayout. inflate creates the tree and forwards its root to bind. bind resolves each
 * view by id and stops at the first one that is absent; only when none is absent does it build the
 * instance through the private constructor. Fields are final and set once, so a binding always
 * points at the one tree it was built from.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityOtcAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvZheheTitle;

  /**
   * Declared as DanceView, so the layout's view with this id must be of that class, because
   * findViewById's result is cast on assignment in bind.
   */
  @NonNull
  public final DanceView tvZheheTitle2;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ActivityOtcAssetBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ckBox,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvTransfer, @NonNull TextView tvZheheTitle,
      @NonNull DanceView tvZheheTitle2, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvTransfer = tvTransfer;
    this.tvZheheTitle = tvZheheTitle;
    this.tvZheheTitle2 = tvZheheTitle2;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtcAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtcAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below so that the
    // returned root stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_otc_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtcAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Each name is set before its lookup so that a break reports the view that failed, not the
      // one checked before it.
      missingId = "ckBox";
      CheckBox ckBox = rootView.findViewById(R.id.ckBox);
      if (ckBox == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvTransfer";
      TextView tvTransfer = rootView.findViewById(R.id.tvTransfer);
      if (tvTransfer == null) {
        break missingId;
      }

      missingId = "tvZheheTitle";
      TextView tvZheheTitle = rootView.findViewById(R.id.tv_zhehe_title);
      if (tvZheheTitle == null) {
        break missingId;
      }

      missingId = "tvZheheTitle2";
      // A view with this id but of another class makes this assignment throw ClassCastException,
      // not the NullPointerException below.
      DanceView tvZheheTitle2 = rootView.findViewById(R.id.tv_zhehe_title2);
      if (tvZheheTitle2 == null) {
        break missingId;
      }

      missingId = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(R.id.wrResult);
      if (wrResult == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root other than a RelativeLayout fails the cast
      // here.
      return new ActivityOtcAssetBinding((RelativeLayout) rootView, ckBox, refreshLayout, rlList,
          tvTransfer, tvZheheTitle, tvZheheTitle2, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
