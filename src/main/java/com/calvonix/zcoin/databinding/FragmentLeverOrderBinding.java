/*
 * Binds the fragment_lever_order layout: a LinearLayout root with an inner LinearLayout, a
 * SmartRefreshLayout, a RecyclerView and four text fields, one of them the app's XTextView.
 * Inflation goes through bind, which checks each id in order and throws on the first one missing.
 * Otherwise it fills the immutable fields through the private constructor.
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
import com.calvonix.zcoin.widget.XTextView;

public final class FragmentLeverOrderBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout, so the layout root must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvSaleType;

  /**
   * Looked up with the XTextView type. The assignment from findViewById compiles through its
   * generic return type, so a different widget class under tv_tip fails with a ClassCastException
   * at run time.
   */
  @NonNull
  public final XTextView tvTip;

  @NonNull
  public final TextView tvWeituoBit;

  @NonNull
  public final TextView tvWeituoType;

  private FragmentLeverOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvSaleType, @NonNull XTextView tvTip, @NonNull TextView tvWeituoBit,
      @NonNull TextView tvWeituoType) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvSaleType = tvSaleType;
    this.tvTip = tvTip;
    this.tvWeituoBit = tvWeituoBit;
    this.tvWeituoType = tvWeituoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeverOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its own layout attributes have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeverOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly below; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_lever_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeverOrderBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    String missingId;
    // Each name is set before its lookup, so a break carries the first absent view's name to the
    // throw. With tv_weituo_bit and tv_weituo_type both absent, the message names only
    // tvWeituoBit.
    missingId: {
      missingId = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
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

      missingId = "tvSaleType";
      TextView tvSaleType = rootView.findViewById(R.id.tv_sale_type);
      if (tvSaleType == null) {
        break missingId;
      }

      missingId = "tvTip";
      XTextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvWeituoBit";
      TextView tvWeituoBit = rootView.findViewById(R.id.tv_weituo_bit);
      if (tvWeituoBit == null) {
        break missingId;
      }

      missingId = "tvWeituoType";
      TextView tvWeituoType = rootView.findViewById(R.id.tv_weituo_type);
      if (tvWeituoType == null) {
        break missingId;
      }

      return new FragmentLeverOrderBinding((LinearLayout) rootView, llTop, refreshLayout, rlList,
          tvSaleType, tvTip, tvWeituoBit, tvWeituoType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
