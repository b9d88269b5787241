/*
 * Holds direct references to the views of the activity_news_tibi_detail layout, so callers can
 * read and set them without repeated lookups. Callers get an instance from one of the two inflate
 * methods, which create the view tree, or from bind when the tree already exists. Both paths end
 * in bind, which finds each required view by its id and passes them all to the private
 * constructor. The root is a NestedScrollView, and every other reference is a ConstraintLayout or
 * a TextView found beneath it. Once built, the references are final and point into the same tree
 * that getRoot returns.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * 提币详情
 */
public final class ActivityNewsTibiDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, while the
   * child views below are public final fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container found by R.id.fl_detail. Like each field below, bind guarantees it is non-null
   * before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout flDetail;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDaoAmount;

  @NonNull
  public final TextView tvDaoAmountTag;

  @NonNull
  public final TextView tvFee;

  /**
   * Bound from R.id.tv_feet_tag; the field and id keep this spelling, and the string bind reports
   * for it is tvFeetTag.
   */
  @NonNull
  public final TextView tvFeetTag;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvHashTag;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvNetTag;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvQueryTag;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusShit;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvTibTime;

  @NonNull
  public final TextView tvTibTimeTag;

  private ActivityNewsTibiDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout flDetail, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTag, @NonNull TextView tvAmount, @NonNull TextView tvCancel,
      @NonNull TextView tvDaoAmount, @NonNull TextView tvDaoAmountTag, @NonNull TextView tvFee,
      @NonNull TextView tvFeetTag, @NonNull TextView tvHash, @NonNull TextView tvHashTag,
      @NonNull TextView tvNet, @NonNull TextView tvNetTag, @NonNull TextView tvQuery,
      @NonNull TextView tvQueryTag, @NonNull TextView tvStatus, @NonNull TextView tvStatusShit,
      @NonNull TextView tvStatusTag, @NonNull TextView tvTibTime, @NonNull TextView tvTibTimeTag) {
    this.rootView = rootView;
    this.flDetail = flDetail;
    this.tvAddress = tvAddress;
    this.tvAddressTag = tvAddressTag;
    this.tvAmount = tvAmount;
    this.tvCancel = tvCancel;
    this.tvDaoAmount = tvDaoAmount;
    this.tvDaoAmountTag = tvDaoAmountTag;
    this.tvFee = tvFee;
    this.tvFeetTag = tvFeetTag;
    this.tvHash = tvHash;
    this.tvHashTag = tvHashTag;
    this.tvNet = tvNet;
    this.tvNetTag = tvNetTag;
    this.tvQuery = tvQuery;
    this.tvQueryTag = tvQueryTag;
    this.tvStatus = tvStatus;
    this.tvStatusShit = tvStatusShit;
    this.tvStatusTag = tvStatusTag;
    this.tvTibTime = tvTibTime;
    this.tvTibTimeTag = tvTibTimeTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that was passed to bind, which is the top of the layout
    // and the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static ActivityNewsTibiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsTibiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params suited to that container, while attaching is done explicitly below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_news_tibi_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; with a null parent
      // this call throws.
      parent.addView(root);
    }
    // Delegates to bind, so a layout that lacks any required id fails here with the
    // NullPointerException built at the end of bind.
    return bind(root);
  }

  @NonNull
  public static ActivityNewsTibiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    // Set before each lookup, so when a lookup fails it already names that view's field. The
    // compiler accepts its use after the block because every break follows an assignment.
    String missingName;
    // Lookups run in field order, so with two ids missing only the first is reported. For example,
    // if tv_hash is absent, the block exits at tvHash with missingName equal to tvHash, and the
    // lookups after it never run.
    missingId: {
      id = R.id.fl_detail;
      missingName = "flDetail";
      // findViewById searches rootView and its descendants and is generic. A view with this id but
      // a different class therefore fails with ClassCastException at this assignment instead of
      // reaching the null check.
      ConstraintLayout flDetail = rootView.findViewById(id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.tv_address;
      missingName = "tvAddress";
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_tag;
      missingName = "tvAddressTag";
      TextView tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingName = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingName = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dao_amount;
      missingName = "tvDaoAmount";
      TextView tvDaoAmount = rootView.findViewById(id);
      if (tvDaoAmount == null) {
        break missingId;
      }

      id = R.id.tv_dao_amount_tag;
      missingName = "tvDaoAmountTag";
      TextView tvDaoAmountTag = rootView.findViewById(id);
      if (tvDaoAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      missingName = "tvFee";
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_feet_tag;
      missingName = "tvFeetTag";
      TextView tvFeetTag = rootView.findViewById(id);
      if (tvFeetTag == null) {
        break missingId;
      }

      id = R.id.tv_hash;
      missingName = "tvHash";
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tv_hash_tag;
      missingName = "tvHashTag";
      TextView tvHashTag = rootView.findViewById(id);
      if (tvHashTag == null) {
        break missingId;
      }

      id = R.id.tv_net;
      missingName = "tvNet";
      TextView tvNet = rootView.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_net_tag;
      missingName = "tvNetTag";
      TextView tvNetTag = rootView.findViewById(id);
      if (tvNetTag == null) {
        break missingId;
      }

      id = R.id.tv_query;
      missingName = "tvQuery";
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_query_tag;
      missingName = "tvQueryTag";
      TextView tvQueryTag = rootView.findViewById(id);
      if (tvQueryTag == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_shit;
      missingName = "tvStatusShit";
      TextView tvStatusShit = rootView.findViewById(id);
      if (tvStatusShit == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      missingName = "tvStatusTag";
      TextView tvStatusTag = rootView.findViewById(id);
      if (tvStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_tib_time;
      missingName = "tvTibTime";
      TextView tvTibTime = rootView.findViewById(id);
      if (tvTibTime == null) {
        break missingId;
      }

      id = R.id.tv_tib_time_tag;
      missingName = "tvTibTimeTag";
      TextView tvTibTimeTag = rootView.findViewById(id);
      if (tvTibTimeTag == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The cast assumes the given root is a
      // NestedScrollView, so any other root type throws ClassCastException here even when every
      // child exists.
      return new ActivityNewsTibiDetailBinding((NestedScrollView) rootView, flDetail, tvAddress,
          tvAddressTag, tvAmount, tvCancel, tvDaoAmount, tvDaoAmountTag, tvFee, tvFeetTag, tvHash,
          tvHashTag, tvNet, tvNetTag, tvQuery, tvQueryTag, tvStatus, tvStatusShit, tvStatusTag,
          tvTibTime, tvTibTimeTag);
    }
    // Reachable only through a break. The message carries the field name, not the numeric id; for
    // example, a missing tv_fee gives "Missing required view with ID: tvFee".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
