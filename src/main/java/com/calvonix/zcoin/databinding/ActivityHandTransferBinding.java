/*
 * Binds the activity_hand_transfer layout into one object that holds a NestedScrollView root and
 * fifteen child views, among them custom RoundImageView and ProgressButton widgets and four plain
 * views. The inflate overloads inflate the layout and pass its root to bind, or bind can be called
 * on an existing tree. bind fetches the children one by one in a set order and throws on the first
 * absent ID, so an instance exists only once every reference is in place.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ActivityHandTransferBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a NestedScrollView, the type bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the app's RoundImageView, so the view at iv_head must be that class or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvalible;

  @NonNull
  public final TextView tvBenifitTime;

  /**
   * Typed as ProgressButton even though its ID is tv_btn; the cast in bind follows this field
   * type, not the ID.
   */
  @NonNull
  public final ProgressButton tvBtn;

  @NonNull
  public final TextView tvPerent;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTypeBg;

  @NonNull
  public final TextView tvTypeTag;

  /**
   * v1 to v4 are stored as plain Views with no cast, so whatever view type the layout places at
   * those IDs is accepted.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private so that only bind, after its null checks, can construct an instance.
   */
  private ActivityHandTransferBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundImageView ivHead, @NonNull TextView tvAsset, @NonNull TextView tvAvalible,
      @NonNull TextView tvBenifitTime, @NonNull ProgressButton tvBtn, @NonNull TextView tvPerent,
      @NonNull TextView tvRule, @NonNull TextView tvSelect, @NonNull TextView tvTagNum,
      @NonNull TextView tvTypeBg, @NonNull TextView tvTypeTag, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvAsset = tvAsset;
    this.tvAvalible = tvAvalible;
    this.tvBenifitTime = tvBenifitTime;
    this.tvBtn = tvBtn;
    this.tvPerent = tvPerent;
    this.tvRule = tvRule;
    this.tvSelect = tvSelect;
    this.tvTagNum = tvTagNum;
    this.tvTypeBg = tvTypeBg;
    this.tvTypeTag = tvTypeTag;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the returned root carries no container layout parameters and is not
   * attached.
   */
  @NonNull
  public static ActivityHandTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the layout root that bind casts. Passing parent still gives the root matching layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_hand_transfer, parent, false);
    // A null parent with attachToParent set to true fails here with NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from activity_hand_transfer. If tv_select is absent, for example, the
   * first seven lookups succeed and the call throws "Missing required view with ID: tvSelect".
   */
  @NonNull
  public static ActivityHandTransferBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // A failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw with the name set just before that lookup.
    missingId: {
      missingId = "ivHead";
      RoundImageView ivHead = (RoundImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "tvAsset";
      TextView tvAsset = (TextView) rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvAvalible";
      TextView tvAvalible = (TextView) rootView.findViewById(R.id.tv_avalible);
      if (tvAvalible == null) {
        break missingId;
      }

      missingId = "tvBenifitTime";
      TextView tvBenifitTime = (TextView) rootView.findViewById(R.id.tv_benifit_time);
      if (tvBenifitTime == null) {
        break missingId;
      }

      missingId = "tvBtn";
      ProgressButton tvBtn = (ProgressButton) rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvPerent";
      TextView tvPerent = (TextView) rootView.findViewById(R.id.tv_perent);
      if (tvPerent == null) {
        break missingId;
      }

      missingId = "tvRule";
      TextView tvRule = (TextView) rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
        break missingId;
      }

      missingId = "tvSelect";
      TextView tvSelect = (TextView) rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      missingId = "tvTagNum";
      TextView tvTagNum = (TextView) rootView.findViewById(R.id.tv_tag_num);
      if (tvTagNum == null) {
        break missingId;
      }

      missingId = "tvTypeBg";
      TextView tvTypeBg = (TextView) rootView.findViewById(R.id.tv_type_bg);
      if (tvTypeBg == null) {
        break missingId;
      }

      missingId = "tvTypeTag";
      TextView tvTypeTag = (TextView) rootView.findViewById(R.id.tv_type_tag);
      if (tvTypeTag == null) {
        break missingId;
      }

      missingId = "v1";
      // No cast on this lookup, so only a null result can stop the bind here.
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      missingId = "v2";
      View v2 = rootView.findViewById(R.id.v2);
      if (v2 == null) {
        break missingId;
      }

      missingId = "v3";
      View v3 = rootView.findViewById(R.id.v3);
      if (v3 == null) {
        break missingId;
      }

      missingId = "v4";
      View v4 = rootView.findViewById(R.id.v4);
      if (v4 == null) {
        break missingId;
      }

      // Requires the layout's top element to be a NestedScrollView, or this cast throws
      // ClassCastException.
      return new ActivityHandTransferBinding((NestedScrollView) rootView, ivHead, tvAsset, tvAvalible,
          tvBenifitTime, tvBtn, tvPerent, tvRule, tvSelect, tvTagNum, tvTypeBg, tvTypeTag, v1, v2,
          v3, v4);
    }
    // Only reachable by a break, so missingId always holds the first name whose view was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
