/*
 * Binds the item_ad_show layout, a ConstraintLayout root with eleven child views: a FrameLayout,
 * an ImageView, an AppCompatTextView and eight TextViews. The inflate overloads create the tree
 * and pass it to bind. bind resolves each child by ID in declaration order and stops at the first
 * absent one with a NullPointerException that names its field. The layout and all IDs come from
 * the app's own resource class. A successful bind yields final fields that stay tied to that one
 * inflated tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAdShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivTplusLimit;

  /**
   * Typed as TextView, so the view with ID ll_method must be a TextView, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView llMethod;

  @NonNull
  public final TextView tvHead;

  /**
   * Declared as AppCompatTextView, so the view with ID tv_limit must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumTip;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvOper;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and does no checks. bind supplies a non-null view for each
   * parameter.
   */
  private ItemAdShowBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flHead,
      @NonNull ImageView ivTplusLimit, @NonNull TextView llMethod, @NonNull TextView tvHead,
      @NonNull AppCompatTextView tvLimit, @NonNull TextView tvNum, @NonNull TextView tvNumTip,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvOper, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.flHead = flHead;
    this.ivTplusLimit = ivTplusLimit;
    this.llMethod = llMethod;
    this.tvHead = tvHead;
    this.tvLimit = tvLimit;
    this.tvNum = tvNum;
    this.tvNumTip = tvNumTip;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvOper = tvOper;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The root joins it only if attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdShowBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missing: {
      missingId = "flHead";
      // Lookup order matters only for the error. If both fl_head and tv_title are missing, the
      // message names flHead because it is checked first.
      FrameLayout flHead = rootView.findViewById(R.id.fl_head);
      if (flHead == null) {
        break missing;
      }

      missingId = "ivTplusLimit";
      ImageView ivTplusLimit = rootView.findViewById(R.id.iv_tplus_limit);
      if (ivTplusLimit == null) {
        break missing;
      }

      missingId = "llMethod";
      TextView llMethod = rootView.findViewById(R.id.ll_method);
      if (llMethod == null) {
        break missing;
      }

      missingId = "tvHead";
      TextView tvHead = rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missing;
      }

      missingId = "tvLimit";
      AppCompatTextView tvLimit = rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missing;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missing;
      }

      missingId = "tvNumTip";
      TextView tvNumTip = rootView.findViewById(R.id.tv_num_tip);
      if (tvNumTip == null) {
        break missing;
      }

      missingId = "tvOnlineStatus";
      TextView tvOnlineStatus = rootView.findViewById(R.id.tv_online_status);
      if (tvOnlineStatus == null) {
        break missing;
      }

      missingId = "tvOper";
      TextView tvOper = rootView.findViewById(R.id.tv_oper);
      if (tvOper == null) {
        break missing;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // Reached once all eleven checks pass. rootView must be a ConstraintLayout for the cast.
      return new ItemAdShowBinding((ConstraintLayout) rootView, flHead, ivTplusLimit, llMethod,
          tvHead, tvLimit, tvNum, tvNumTip, tvOnlineStatus, tvOper, tvPrice, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
