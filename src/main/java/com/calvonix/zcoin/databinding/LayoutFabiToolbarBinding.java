/*
 * Binds a ConstraintLayout root to five ImageViews and a RadioGroup. Either inflate overload
 * builds the tree and passes it to bind, which checks each id in declaration order, stops at the
 * first missing one and otherwise constructs the binding with all six views. The instance then
 * only exposes these references; it holds no listeners or state of its own.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFabiToolbarBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after its cast to ConstraintLayout; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOrder;

  /**
   * Any RadioGroup subclass under rgroup_type passes the typed assignment in bind; another view
   * class throws ClassCastException.
   */
  @NonNull
  public final RadioGroup rgroupType;

  private LayoutFabiToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivMore,
      @NonNull ImageView ivOrder, @NonNull RadioGroup rgroupType) {
    this.root = root;
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivMore = ivMore;
    this.ivOrder = ivOrder;
    this.rgroupType = rgroupType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFabiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to anything and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView, and a bind failure afterwards leaves the root attached.
    View root = inflater.inflate(R.layout.layout_fabi_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabiToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_ad;
      missingId = "ivAd";
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_more;
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_order;
      missingId = "ivOrder";
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.rgroup_type;
      missingId = "rgroupType";
      RadioGroup rgroupType = rootView.findViewById(id);
      if (rgroupType == null) {
        break missingId;
      }

      // All six lookups succeeded; a root of another class fails this cast.
      return new LayoutFabiToolbarBinding((ConstraintLayout) rootView, ivAd, ivBack, ivFilter,
          ivMore, ivOrder, rgroupType);
    }
    // For example, a layout missing only iv_more passes three checks and throws "Missing required
    // view with ID: ivMore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
