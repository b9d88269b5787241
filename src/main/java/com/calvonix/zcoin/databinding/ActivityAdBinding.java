/*
 * Holds typed references to the views of the activity_ad layout, so callers reach them as fields
 * instead of looking each one up. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands it to bind. bind finds each child by resource ID,
 * checks that it exists, and passes them all with the root to the private constructor. Once an
 * instance is built, every field is non-null and final, so its references never change.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityAdBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind fills it by casting the view it was given, so the root of
   * activity_ad has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView dealNum;

  @NonNull
  public final AppCompatTextView dealRate;

  @NonNull
  public final FrameLayout flAdAdd;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final FrameLayout layoutChat;

  @NonNull
  public final LinearLayout llPersonOper;

  /**
   * Typed as the app's own TabLayout widget from its tablayout package, so the layout must declare
   * that class at ID tlTabLayout or the cast in bind throws.
   */
  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final AppCompatTextView tvLetTime;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final AppCompatTextView tvPromiseMoney;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so bind looks it up with no cast and accepts any view type at that ID.
   */
  @NonNull
  public final View vPersonOper;

  @NonNull
  public final ViewPager vpager;

  /**
   * Private so that instances come only through bind, which has already checked every argument for
   * null.
   */
  private ActivityAdBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView dealNum,
      @NonNull AppCompatTextView dealRate, @NonNull FrameLayout flAdAdd,
      @NonNull FrameLayout flHead, @NonNull FrameLayout layoutChat,
      @NonNull LinearLayout llPersonOper, @NonNull TabLayout tlTabLayout, @NonNull TextView tvHead,
      @NonNull AppCompatTextView tvLetTime, @NonNull TextView tvOnlineStatus,
      @NonNull AppCompatTextView tvPromiseMoney, @NonNull TextView tvRating,
      @NonNull TextView tvTitle, @NonNull View vPersonOper, @NonNull ViewPager vpager) {
    this.root = root;
    this.dealNum = dealNum;
    this.dealRate = dealRate;
    this.flAdAdd = flAdAdd;
    this.flHead = flHead;
    this.layoutChat = layoutChat;
    this.llPersonOper = llPersonOper;
    this.tlTabLayout = tlTabLayout;
    this.tvHead = tvHead;
    this.tvLetTime = tvLetTime;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvPromiseMoney = tvPromiseMoney;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.vPersonOper = vPersonOper;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Builds a detached tree; same as the three-argument form with no parent and attachToParent
   * false.
   */
  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false here, so the inflater can build layout params from the parent
    // without attaching; attaching is done by hand below, so bind always receives the inflated
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Holds the field name of the lookup in progress, so that when a break leaves the labeled
    // block the throw names the view that was not found.
    String missingId;
    // Each step sets missingId, looks up one view among rootView and its descendants, and breaks
    // out on null. The first absent view in this order is the one reported, even if later ones are
    // missing too. A view present under the right ID but of another class fails its cast with a
    // ClassCastException instead.
    missingId: {
      missingId = "dealNum";
      AppCompatTextView dealNum = (AppCompatTextView) rootView.findViewById(R.id.dealNum);
      if (dealNum == null) {
        break missingId;
      }

      missingId = "dealRate";
      AppCompatTextView dealRate = (AppCompatTextView) rootView.findViewById(R.id.dealRate);
      if (dealRate == null) {
        break missingId;
      }

      missingId = "flAdAdd";
      // The reported name is the field name, not the resource name: a missing fl_ad_add gives the
      // message Missing required view with ID: flAdAdd.
      FrameLayout flAdAdd = (FrameLayout) rootView.findViewById(R.id.fl_ad_add);
      if (flAdAdd == null) {
        break missingId;
      }

      missingId = "flHead";
      FrameLayout flHead = (FrameLayout) rootView.findViewById(R.id.fl_head);
      if (flHead == null) {
        break missingId;
      }

      missingId = "layoutChat";
      FrameLayout layoutChat = (FrameLayout) rootView.findViewById(R.id.layoutChat);
      if (layoutChat == null) {
        break missingId;
      }

      missingId = "llPersonOper";
      LinearLayout llPersonOper = (LinearLayout) rootView.findViewById(R.id.ll_person_oper);
      if (llPersonOper == null) {
        break missingId;
      }

      missingId = "tlTabLayout";
      TabLayout tlTabLayout = (TabLayout) rootView.findViewById(R.id.tlTabLayout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView tvHead = (TextView) rootView.findViewById(R.id.tvHead);
      if (tvHead == null) {
        break missingId;
      }

      missingId = "tvLetTime";
      AppCompatTextView tvLetTime = (AppCompatTextView) rootView.findViewById(R.id.tvLetTime);
      if (tvLetTime == null) {
        break missingId;
      }

      missingId = "tvOnlineStatus";
      TextView tvOnlineStatus = (TextView) rootView.findViewById(R.id.tv_online_status);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      missingId = "tvPromiseMoney";
      AppCompatTextView tvPromiseMoney =
          (AppCompatTextView) rootView.findViewById(R.id.tvPromiseMoney);
      if (tvPromiseMoney == null) {
        break missingId;
      }

      missingId = "tvRating";
      TextView tvRating = (TextView) rootView.findViewById(R.id.tvRating);
      if (tvRating == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vPersonOper";
      View vPersonOper = rootView.findViewById(R.id.v_person_oper);
      if (vPersonOper == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast of rootView fails with a
      // ClassCastException if it is not a LinearLayout.
      return new ActivityAdBinding((LinearLayout) rootView, dealNum, dealRate, flAdAdd, flHead,
          layoutChat, llPersonOper, tlTabLayout, tvHead, tvLetTime, tvOnlineStatus, tvPromiseMoney,
          tvRating, tvTitle, vPersonOper, vpager);
    }
    // Only reached through a break, so missingId always holds the name of a view for which
    // findViewById returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
