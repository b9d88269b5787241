/*
 * Gives typed access to the views of the activity_recharge layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by resource id in a fixed order and throws on the first one that is
 * absent. Otherwise it wraps all eighteen views in a new instance whose public final fields never
 * change. Code that already holds an inflated tree can call bind directly.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.utils.TextViewDrawable;
import com.calvonix.zcoin.widget.FlowLayout;

/**
 * An instance can only be obtained through inflate or bind, because the constructor is private and
 * every field is final and set once.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to FrameLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAddressTag;

  @NonNull
  public final RelativeLayout flSelect;

  @NonNull
  public final FlowLayout fuckFlow;

  @NonNull
  public final ImageView ivCodeview;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llMomo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressMomo;

  @NonNull
  public final TextViewDrawable tvAddressTag;

  @NonNull
  public final AppCompatTextView tvChainTag;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyMomo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipAddress;

  /**
   * Stores the references without checking them; bind has already rejected every null before it
   * calls this.
   */
  private ActivityRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAddressTag, @NonNull RelativeLayout flSelect,
      @NonNull FlowLayout fuckFlow, @NonNull ImageView ivCodeview, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llMomo, @NonNull TextView tvAddress, @NonNull TextView tvAddressMomo,
      @NonNull TextViewDrawable tvAddressTag, @NonNull AppCompatTextView tvChainTag,
      @NonNull TextView tvCoinName, @NonNull TextView tvCopy, @NonNull TextView tvCopyMomo,
      @NonNull TextView tvSave, @NonNull TextView tvSelect, @NonNull TextView tvShare,
      @NonNull TextView tvTip, @NonNull TextView tvTipAddress) {
    this.rootView = rootView;
    this.flAddressTag = flAddressTag;
    this.flSelect = flSelect;
    this.fuckFlow = fuckFlow;
    this.ivCodeview = ivCodeview;
    this.llAddress = llAddress;
    this.llMomo = llMomo;
    this.tvAddress = tvAddress;
    this.tvAddressMomo = tvAddressMomo;
    this.tvAddressTag = tvAddressTag;
    this.tvChainTag = tvChainTag;
    this.tvCoinName = tvCoinName;
    this.tvCopy = tvCopy;
    this.tvCopyMomo = tvCopyMomo;
    this.tvSave = tvSave;
    this.tvSelect = tvSelect;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTipAddress = tvTipAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the top element's layout_ attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while leaving attachment to the branch below. That way the returned root is always the
    // layout's own top view and never parent.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    // missingId is set just before each lookup, so at any break it names the view that was tried
    // last.
    String missingId;
    missingId: {
      // findViewById searches rootView itself and all its descendants. If an id occurs more than
      // once, the first match in traversal order is taken.
      id = R.id.flAddressTag;
      missingId = "flAddressTag";
      FrameLayout flAddressTag = rootView.findViewById(id);
      if (flAddressTag == null) {
        break missingId;
      }

      id = R.id.flSelect;
      missingId = "flSelect";
      RelativeLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      // The resource id fuck_flow differs from the name stored in missingId. Error messages report
      // the field-style name, so search the XML for the underscored id.
      id = R.id.fuck_flow;
      missingId = "fuckFlow";
      FlowLayout fuckFlow = rootView.findViewById(id);
      if (fuckFlow == null) {
        break missingId;
      }

      id = R.id.ivCodeview;
      missingId = "ivCodeview";
      ImageView ivCodeview = rootView.findViewById(id);
      if (ivCodeview == null) {
        break missingId;
      }

      id = R.id.llAddress;
      missingId = "llAddress";
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llMomo;
      missingId = "llMomo";
      LinearLayout llMomo = rootView.findViewById(id);
      if (llMomo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressMomo;
      missingId = "tvAddressMomo";
      TextView tvAddressMomo = rootView.findViewById(id);
      if (tvAddressMomo == null) {
        break missingId;
      }

      id = R.id.tvAddressTag;
      missingId = "tvAddressTag";
      // The assignment casts the found view to TextViewDrawable. If a view of another class
      // carries this id, a ClassCastException is raised here instead of the missing-view
      // exception.
      TextViewDrawable tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      id = R.id.tvChainTag;
      missingId = "tvChainTag";
      AppCompatTextView tvChainTag = rootView.findViewById(id);
      if (tvChainTag == null) {
        break missingId;
      }

      id = R.id.tvCoinName;
      missingId = "tvCoinName";
      TextView tvCoinName = rootView.findViewById(id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      missingId = "tvCopy";
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCopyMomo;
      missingId = "tvCopyMomo";
      TextView tvCopyMomo = rootView.findViewById(id);
      if (tvCopyMomo == null) {
        break missingId;
      }

      id = R.id.tvSave;
      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      missingId = "tvSelect";
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvShare;
      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipAddress;
      missingId = "tvTipAddress";
      TextView tvTipAddress = rootView.findViewById(id);
      if (tvTipAddress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast to FrameLayout fails with
      // ClassCastException only after every child was found.
      return new ActivityRechargeBinding((FrameLayout) rootView, flAddressTag, flSelect, fuckFlow,
          ivCodeview, llAddress, llMomo, tvAddress, tvAddressMomo, tvAddressTag, tvChainTag,
          tvCoinName, tvCopy, tvCopyMomo, tvSave, tvSelect, tvShare, tvTip, tvTipAddress);
    }
    // Example: if every view through tvCopy is found but tvCopyMomo is absent, the break leaves
    // missingId as "tvCopyMomo" and the message reads "Missing required view with ID: tvCopyMomo".
    // Later views are never checked, so only the first gap is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
