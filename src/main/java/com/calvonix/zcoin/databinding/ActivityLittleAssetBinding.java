/*
 * Gives typed access to ten required views of the activity_little_asset layout, whose top-level
 * view must be a LinearLayout. inflate builds the tree and passes its root to bind. bind looks
 * each view up by id in field-name order and hands them to the private constructor only when all
 * are found, so every public field of a returned binding is non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XTextView;

public final class ActivityLittleAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox ckAll;

  @NonNull
  public final FrameLayout flOper;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeBtn;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final AppCompatTextView tvTagFuck;

  @NonNull
  public final XTextView tvTip;

  /**
   * Private: only bind calls it, with arguments in this exact order. Several parameters share the
   * TextView or FrameLayout type, so a swapped pair would compile and bind the wrong views.
   */
  private ActivityLittleAssetBinding(@NonNull LinearLayout root, @NonNull CheckBox ckAll,
      @NonNull FrameLayout flOper, @NonNull FrameLayout flTip,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvExchange, @NonNull TextView tvExchangeBtn, @NonNull TextView tvSelect,
      @NonNull AppCompatTextView tvTagFuck, @NonNull XTextView tvTip) {
    this.root = root;
    this.ckAll = ckAll;
    this.flOper = flOper;
    this.flTip = flTip;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvExchange = tvExchange;
    this.tvExchangeBtn = tvExchangeBtn;
    this.tvSelect = tvSelect;
    this.tvTagFuck = tvTagFuck;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLittleAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLittleAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the returned view, which bind casts to
    // LinearLayout; a given parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_little_asset, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLittleAssetBinding bind(@NonNull View rootView) {
    // The exception names the field of the first view that was not found.
    int id;
    String missingView;
    // For example, if the three lookups up to fl_tip succeed and refresh_layout is absent, the
    // break skips everything after it, and the thrown message ends in refreshLayout.
    missingId: {
      id = R.id.ck_all;
      // The generic findViewById casts on assignment, so a view under ck_all that is not a
      // CheckBox throws ClassCastException instead of returning null.
      CheckBox ckAll = rootView.findViewById(id);
      if (ckAll == null) {
        missingView = "ckAll";
        break missingId;
      }

      id = R.id.fl_oper;
      FrameLayout flOper = rootView.findViewById(id);
      if (flOper == null) {
        missingView = "flOper";
        break missingId;
      }

      id = R.id.fl_tip;
      FrameLayout flTip = rootView.findViewById(id);
      if (flTip == null) {
        missingView = "flTip";
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingView = "refreshLayout";
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        missingView = "rlList";
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        missingView = "tvExchange";
        break missingId;
      }

      id = R.id.tv_exchange_btn;
      TextView tvExchangeBtn = rootView.findViewById(id);
      if (tvExchangeBtn == null) {
        missingView = "tvExchangeBtn";
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        missingView = "tvSelect";
        break missingId;
      }

      id = R.id.tv_tag_fuck;
      // This view is typed as AppCompatTextView, so a plain TextView under tv_tag_fuck would fail
      // the cast.
      AppCompatTextView tvTagFuck = rootView.findViewById(id);
      if (tvTagFuck == null) {
        missingView = "tvTagFuck";
        break missingId;
      }

      id = R.id.tv_tip;
      XTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingView = "tvTip";
        break missingId;
      }

      // Casting rootView to LinearLayout requires bind to receive the top-level view, not a child
      // such as the list.
      return new ActivityLittleAssetBinding((LinearLayout) rootView, ckAll, flOper, flTip,
          refreshLayout, rlList, tvExchange, tvExchangeBtn, tvSelect, tvTagFuck, tvTip);
    }
    // Only reachable through a break, so missingView always names the field whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
