/*
 * Gives typed, final references to the views of the fragment_list_order layout, so callers reach
 * them as fields instead of repeated lookups. The inflate methods build the layout and pass its
 * root to bind. bind can also be called directly on a root that was inflated elsewhere. bind
 * searches for the ten required views in a fixed order and creates the instance only when all of
 * them exist. Otherwise it throws with the name of the first view it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentListOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOper;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaleType;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvWeituoBit;

  @NonNull
  public final TextView tvWeituoType;

  @NonNull
  public final View vv;

  private FragmentListOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOper,
      @NonNull LinearLayout llTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvCancel, @NonNull TextView tvSaleType,
      @NonNull TextView tvSelectTag, @NonNull TextView tvWeituoBit, @NonNull TextView tvWeituoType,
      @NonNull View vv) {
    this.rootView = rootView;
    this.llOper = llOper;
    this.llTop = llTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvCancel = tvCancel;
    this.tvSaleType = tvSaleType;
    this.tvSelectTag = tvSelectTag;
    this.tvWeituoBit = tvWeituoBit;
    this.tvWeituoType = tvWeituoType;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so a supplied parent only provides layout parameters. inflate then
    // returns the layout's own root, which is what bind expects, and any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_list_order, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOrderBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // Each step sets id and name before its lookup, so a break leaves name holding the view that
    // was missing. Views after it are not searched.
    missingId: {
      id = R.id.ll_oper;
      name = "llOper";
      LinearLayout llOper = rootView.findViewById(id);
      if (llOper == null) {
        break missingId;
      }

      id = R.id.ll_top;
      name = "llTop";
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      name = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      name = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sale_type;
      name = "tvSaleType";
      TextView tvSaleType = rootView.findViewById(id);
      if (tvSaleType == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      name = "tvSelectTag";
      TextView tvSelectTag = rootView.findViewById(id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_weituo_bit;
      name = "tvWeituoBit";
      TextView tvWeituoBit = rootView.findViewById(id);
      if (tvWeituoBit == null) {
        break missingId;
      }

      id = R.id.tv_weituo_type;
      name = "tvWeituoType";
      TextView tvWeituoType = rootView.findViewById(id);
      if (tvWeituoType == null) {
        break missingId;
      }

      id = R.id.vv;
      name = "vv";
      View vv = rootView.findViewById(id);
      if (vv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new FragmentListOrderBinding((LinearLayout) rootView, llOper, llTop, refreshLayout,
          rlList, tvCancel, tvSaleType, tvSelectTag, tvWeituoBit, tvWeituoType, vv);
    }
    // Only a break gets here. For example, if ll_oper through tv_cancel are found but tv_sale_type
    // is not, name is tvSaleType and the message ends with tvSaleType.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
