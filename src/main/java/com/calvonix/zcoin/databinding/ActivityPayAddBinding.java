/*
 * Exposes the views of the activity_pay_add layout, whose root is a SwipeRefreshLayout, as eight
 * typed fields. These are three LinearLayouts, a SwipeRefreshLayout, three TextViews and an
 * XTextView. inflate builds the tree from the layout and hands its root to bind, while bind alone
 * wraps a tree built elsewhere. bind resolves the children in a fixed order and throws on the
 * first one that is absent. Otherwise it returns a holder whose fields stay fixed to that tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XTextView;

public final class ActivityPayAddBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final LinearLayout layoutWx;

  @NonNull
  public final LinearLayout layoutZhi;

  /**
   * If the root itself has the swipe_layout id, findViewById returns the root, and this field is
   * the same object that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvBankName;

  /**
   * Declared as XTextView, not TextView, so the view with the tv_tip id must be that widget type
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final XTextView tvTip;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final TextView tvZhiName;

  private ActivityPayAddBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutBank, @NonNull LinearLayout layoutWx,
      @NonNull LinearLayout layoutZhi, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvBankName, @NonNull XTextView tvTip, @NonNull TextView tvWxName,
      @NonNull TextView tvZhiName) {
    this.rootView = rootView;
    this.layoutBank = layoutBank;
    this.layoutWx = layoutWx;
    this.layoutZhi = layoutZhi;
    this.swipeLayout = swipeLayout;
    this.tvBankName = tvBankName;
    this.tvTip = tvTip;
    this.tvWxName = tvWxName;
    this.tvZhiName = tvZhiName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_pay_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAddBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is looked up, reported when it is missing
    String name;
    // Trace with only tv_wx_name absent: the first six lookups succeed, then id and name are set
    // for tv_wx_name and the null check breaks out. The throw then reports "tvWxName" without
    // searching for tv_zhi_name.
    missingId: {
      id = R.id.layout_bank;
      name = "layoutBank";
      LinearLayout layoutBank = rootView.findViewById(id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      name = "layoutWx";
      LinearLayout layoutWx = rootView.findViewById(id);
      if (layoutWx == null) {
        break missingId;
      }

      id = R.id.layout_zhi;
      name = "layoutZhi";
      LinearLayout layoutZhi = rootView.findViewById(id);
      if (layoutZhi == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      name = "swipeLayout";
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      name = "tvBankName";
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      name = "tvTip";
      XTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wx_name;
      name = "tvWxName";
      TextView tvWxName = rootView.findViewById(id);
      if (tvWxName == null) {
        break missingId;
      }

      id = R.id.tv_zhi_name;
      name = "tvZhiName";
      TextView tvZhiName = rootView.findViewById(id);
      if (tvZhiName == null) {
        break missingId;
      }

      // The cast needs the given root to be a SwipeRefreshLayout; a root of any other type throws
      // here after all eight lookups have passed.
      return new ActivityPayAddBinding((SwipeRefreshLayout) rootView, layoutBank, layoutWx,
          layoutZhi, swipeLayout, tvBankName, tvTip, tvWxName, tvZhiName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
