/*
 * Binds the fragment_exchange_container layout: its header, radio buttons, text views, a status
 * view and the FrameLayout flDealContainer are looked up once and exposed as final fields. The
 * inflate overloads create the view tree and hand it to bind, which either returns a fully
 * populated instance or throws, naming the first absent view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Constructed only by bind through the private constructor, so every public field is non-null once
 * an instance exists.
 */
public final class FragmentExchangeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customHeader;

  @NonNull
  public final FrameLayout flDealContainer;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTj;

  @NonNull
  public final RadioButton rbBit;

  @NonNull
  public final RadioButton rbC2c;

  @NonNull
  public final RadioButton rbEtf;

  @NonNull
  public final RadioGroup rbTop;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPercent;

  /**
   * Typed as plain View, so any widget class under R.id.v_status passes the lookup; only View
   * methods are available through this field.
   */
  @NonNull
  public final View vStatus;

  private FragmentExchangeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customHeader, @NonNull FrameLayout flDealContainer,
      @NonNull ImageView ivMore, @NonNull ImageView ivTj, @NonNull RadioButton rbBit,
      @NonNull RadioButton rbC2c, @NonNull RadioButton rbEtf, @NonNull RadioGroup rbTop,
      @NonNull TextView tvLeft, @NonNull TextView tvPercent, @NonNull View vStatus) {
    this.rootView = rootView;
    this.customHeader = customHeader;
    this.flDealContainer = flDealContainer;
    this.ivMore = ivMore;
    this.ivTj = ivTj;
    this.rbBit = rbBit;
    this.rbC2c = rbC2c;
    this.rbEtf = rbEtf;
    this.rbTop = rbTop;
    this.tvLeft = tvLeft;
    this.tvPercent = tvPercent;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so root is the layout's own
    // LinearLayout rather than the parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.fragment_exchange_container, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeContainerBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Lookups run top to bottom and the first null leaves the block, so customHeader is checked
    // before flDealContainer and only one name is ever reported.
    missingId: {
    RelativeLayout customHeader = rootView.findViewById(R.id.custom_header);
    if (customHeader == null) {
      missingId = "customHeader";
      break missingId;
    }
    FrameLayout flDealContainer = rootView.findViewById(R.id.fl_deal_container);
    if (flDealContainer == null) {
      missingId = "flDealContainer";
      break missingId;
    }
    ImageView ivMore = rootView.findViewById(R.id.iv_more);
    if (ivMore == null) {
      missingId = "ivMore";
      break missingId;
    }
    ImageView ivTj = rootView.findViewById(R.id.iv_tj);
    if (ivTj == null) {
      missingId = "ivTj";
      break missingId;
    }
    RadioButton rbBit = rootView.findViewById(R.id.rb_bit);
    if (rbBit == null) {
      missingId = "rbBit";
      break missingId;
    }
    RadioButton rbC2c = rootView.findViewById(R.id.rb_c2c);
    if (rbC2c == null) {
      missingId = "rbC2c";
      break missingId;
    }
    RadioButton rbEtf = rootView.findViewById(R.id.rb_etf);
    if (rbEtf == null) {
      missingId = "rbEtf";
      break missingId;
    }
    RadioGroup rbTop = rootView.findViewById(R.id.rb_top);
    if (rbTop == null) {
      missingId = "rbTop";
      break missingId;
    }
    TextView tvLeft = rootView.findViewById(R.id.tv_left);
    if (tvLeft == null) {
      missingId = "tvLeft";
      break missingId;
    }
    TextView tvPercent = rootView.findViewById(R.id.tv_percent);
    if (tvPercent == null) {
      missingId = "tvPercent";
      break missingId;
    }
    View vStatus = rootView.findViewById(R.id.v_status);
    if (vStatus == null) {
      missingId = "vStatus";
      break missingId;
    }
    // rootView is cast to LinearLayout only after all children are found, so a wrong root type
    // surfaces as ClassCastException rather than as the missing-view error.
    return new FragmentExchangeContainerBinding((LinearLayout) rootView, customHeader,
        flDealContainer, ivMore, ivTj, rbBit, rbC2c, rbEtf, rbTop, tvLeft, tvPercent, vStatus);
    }
    // Only reachable through a break; for example the message reads "Missing required view with
    // ID: rbC2c" when R.id.rb_c2c is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
