/*
 * Binds the activity_publish_ad_show layout to 26 final, typed fields, one for each required child
 * view, so screen code reads fields instead of searching the view tree. Both inflate overloads end
 * in bind. bind is the only place the IDs are resolved and the only caller of the private
 * constructor. It checks the child views in a fixed order and either returns a fully populated
 * instance or throws at the first one that is absent, so a caller holding an instance can rely on
 * no field being null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Meets ViewBinding by exposing the root through getRoot. It keeps no state beyond the view
 * references fixed at construction, so nothing here goes stale or needs resetting.
 */
public final class ActivityPublishAdShowBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot. bind casts the passed view to
   * RelativeLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as TextView in this layout, so bind needs the et_remark view to be a TextView or
   * subclass. Any other class fails at the assignment in bind, not with the missing-view
   * exception.
   */
  @NonNull
  public final TextView etRemark;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBigStatus;

  @NonNull
  public final TextView tvBitname;

  @NonNull
  public final TextView tvDanwei1;

  @NonNull
  public final TextView tvDanwei2;

  @NonNull
  public final TextView tvDanwei3;

  @NonNull
  public final TextView tvDanwei4;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMarkTag;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Held as plain View, so bind accepts any view class under v_mark, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View vMark;

  @NonNull
  public final View vOther;

  /**
   * Called only from bind, after every lookup has succeeded, so each field is non-null. The
   * parameter order must match the argument list in bind. Most parameters share the TextView type,
   * so a swap there would compile and quietly bind the wrong views.
   */
  private ActivityPublishAdShowBinding(@NonNull RelativeLayout rootView, @NonNull TextView etRemark,
      @NonNull LinearLayout llBottom, @NonNull TextView tag1, @NonNull TextView tag2,
      @NonNull TextView tag3, @NonNull TextView tag4, @NonNull TextView tvAmount,
      @NonNull TextView tvBigStatus, @NonNull TextView tvBitname, @NonNull TextView tvDanwei1,
      @NonNull TextView tvDanwei2, @NonNull TextView tvDanwei3, @NonNull TextView tvDanwei4,
      @NonNull TextView tvLeft, @NonNull TextView tvLimit, @NonNull TextView tvMarkTag,
      @NonNull TextView tvMethod, @NonNull TextView tvPrice, @NonNull TextView tvPriceTag,
      @NonNull TextView tvRight, @NonNull TextView tvTopStatus, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View vMark, @NonNull View vOther) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.llBottom = llBottom;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tvAmount = tvAmount;
    this.tvBigStatus = tvBigStatus;
    this.tvBitname = tvBitname;
    this.tvDanwei1 = tvDanwei1;
    this.tvDanwei2 = tvDanwei2;
    this.tvDanwei3 = tvDanwei3;
    this.tvDanwei4 = tvDanwei4;
    this.tvLeft = tvLeft;
    this.tvLimit = tvLimit;
    this.tvMarkTag = tvMarkTag;
    this.tvMethod = tvMethod;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvRight = tvRight;
    this.tvTopStatus = tvTopStatus;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vMark = vMark;
    this.vOther = vOther;
  }

  /**
   * Returns the very object that was passed to bind, so adding it to a container or to
   * setContentView puts every bound child on screen with it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the root carries no params until it is added somewhere.
   */
  @NonNull
  public static ActivityPublishAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout_ attributes become LayoutParams suited to that
    // parent. Passing false stops the inflater from attaching, which would make it return the
    // parent instead of the layout root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_publish_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, binding starts from the inflated layout root and never
    // from the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPublishAdShowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the field name of the first missing view.
    int id;
    // Set before each lookup, so it already names that view when the break fires. Its value is
    // read only on the failure path.
    String missingName;
    // A break out of this block skips the return, so control reaches the throw only when some
    // required view was not found.
    missingId: {
      // The lookup order decides which view is reported. If both tag2 and tv_price were absent,
      // the exception would name tag2, the earlier one.
      id = R.id.et_remark;
      missingName = "etRemark";
      // The generic findViewById result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here rather than counting as missing.
      TextView etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingName = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tag1;
      missingName = "tag1";
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      missingName = "tag2";
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      missingName = "tag3";
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      missingName = "tag4";
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingName = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_big_status;
      missingName = "tvBigStatus";
      TextView tvBigStatus = rootView.findViewById(id);
      if (tvBigStatus == null) {
        break missingId;
      }

      id = R.id.tv_bitname;
      missingName = "tvBitname";
      TextView tvBitname = rootView.findViewById(id);
      if (tvBitname == null) {
        break missingId;
      }

      id = R.id.tv_danwei1;
      missingName = "tvDanwei1";
      TextView tvDanwei1 = rootView.findViewById(id);
      if (tvDanwei1 == null) {
        break missingId;
      }

      id = R.id.tv_danwei2;
      missingName = "tvDanwei2";
      TextView tvDanwei2 = rootView.findViewById(id);
      if (tvDanwei2 == null) {
        break missingId;
      }

      id = R.id.tv_danwei3;
      missingName = "tvDanwei3";
      TextView tvDanwei3 = rootView.findViewById(id);
      if (tvDanwei3 == null) {
        break missingId;
      }

      id = R.id.tv_danwei4;
      missingName = "tvDanwei4";
      TextView tvDanwei4 = rootView.findViewById(id);
      if (tvDanwei4 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingName = "tvLeft";
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      missingName = "tvLimit";
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_mark_tag;
      missingName = "tvMarkTag";
      TextView tvMarkTag = rootView.findViewById(id);
      if (tvMarkTag == null) {
        break missingId;
      }

      id = R.id.tv_method;
      missingName = "tvMethod";
      TextView tvMethod = rootView.findViewById(id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingName = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      missingName = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingName = "tvRight";
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      missingName = "tvTopStatus";
      TextView tvTopStatus = rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      id = R.id.v1;
      missingName = "v1";
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      missingName = "v2";
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      missingName = "v3";
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_mark;
      missingName = "vMark";
      View vMark = rootView.findViewById(id);
      if (vMark == null) {
        break missingId;
      }

      id = R.id.v_other;
      missingName = "vOther";
      View vOther = rootView.findViewById(id);
      if (vOther == null) {
        break missingId;
      }

      // The root is cast only after all 26 lookups pass. A layout that lacks a child and also has
      // a root that is not a RelativeLayout reports the missing child.
      return new ActivityPublishAdShowBinding((RelativeLayout) rootView, etRemark, llBottom, tag1,
          tag2, tag3, tag4, tvAmount, tvBigStatus, tvBitname, tvDanwei1, tvDanwei2, tvDanwei3,
          tvDanwei4, tvLeft, tvLimit, tvMarkTag, tvMethod, tvPrice, tvPriceTag, tvRight, tvTopStatus,
          v1, v2, v3, vMark, vOther);
    }
    // The message carries the field name, not the resource name. For example, a missing tv_price
    // yields "Missing required view with ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
