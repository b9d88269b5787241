/*
 * Wraps a FrameLayout root and final references to eighteen views inside it, including eight
 * RadioButtons, two MultLlineRadioGroup containers, a FlowLayout and an EditText. The inflate
 * overloads produce the view tree and hand it to bind, which looks up each child by resource id
 * and constructs the binding only when every lookup succeeds. Callers then read the public fields
 * directly; the binding keeps no other state and performs no further lookups after construction.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FlowLayout;
import com.calvonix.zcoin.widget.MultLlineRadioGroup;

public final class LayoutFabiBehindBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root view to that class; getRoot is the only way
   * to reach it.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RadioButton ckAll;

  @NonNull
  public final RadioButton ckBank;

  @NonNull
  public final RadioButton ckCommon;

  @NonNull
  public final RadioButton ckGold;

  @NonNull
  public final RadioButton ckMethodAll;

  @NonNull
  public final RadioButton ckWeix;

  @NonNull
  public final RadioButton ckYin;

  @NonNull
  public final RadioButton ckZfb;

  @NonNull
  public final RelativeLayout drawerContent;

  @NonNull
  public final EditText etTarget;

  /**
   * The view under fl_data must be the app's FlowLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout flData;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * rlMethod and rlType both require a MultLlineRadioGroup under their ids; the RadioButton fields
   * are found through the whole tree regardless of which group holds them.
   */
  @NonNull
  public final MultLlineRadioGroup rlMethod;

  @NonNull
  public final MultLlineRadioGroup rlType;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvReset;

  /**
   * Declared as plain View, so any view class under v_divider satisfies bind; the same holds for
   * vFuck.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vFuck;

  private LayoutFabiBehindBinding(@NonNull FrameLayout root, @NonNull RadioButton ckAll,
      @NonNull RadioButton ckBank, @NonNull RadioButton ckCommon, @NonNull RadioButton ckGold,
      @NonNull RadioButton ckMethodAll, @NonNull RadioButton ckWeix, @NonNull RadioButton ckYin,
      @NonNull RadioButton ckZfb, @NonNull RelativeLayout drawerContent,
      @NonNull EditText etTarget, @NonNull FlowLayout flData, @NonNull LinearLayout llBottom,
      @NonNull MultLlineRadioGroup rlMethod, @NonNull MultLlineRadioGroup rlType,
      @NonNull TextView tvFilter, @NonNull TextView tvReset, @NonNull View vDivider,
      @NonNull View vFuck) {
    this.root = root;
    this.ckAll = ckAll;
    this.ckBank = ckBank;
    this.ckCommon = ckCommon;
    this.ckGold = ckGold;
    this.ckMethodAll = ckMethodAll;
    this.ckWeix = ckWeix;
    this.ckYin = ckYin;
    this.ckZfb = ckZfb;
    this.drawerContent = drawerContent;
    this.etTarget = etTarget;
    this.flData = flData;
    this.llBottom = llBottom;
    this.rlMethod = rlMethod;
    this.rlType = rlType;
    this.tvFilter = tvFilter;
    this.tvReset = tvReset;
    this.vDivider = vDivider;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFabiBehindBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabiBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params, and
    // a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fabi_behind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after the root was added, the root remains in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFabiBehindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // Each break leaves missingId naming the lookup that failed; later ids are not searched, so
    // with both ck_bank and v_fuck absent only ckBank is reported.
    missingId: {
      id = R.id.ck_all;
      missingId = "ckAll";
      RadioButton ckAll = rootView.findViewById(id);
      if (ckAll == null) {
        break missingId;
      }

      id = R.id.ck_bank;
      missingId = "ckBank";
      RadioButton ckBank = rootView.findViewById(id);
      if (ckBank == null) {
        break missingId;
      }

      id = R.id.ck_common;
      missingId = "ckCommon";
      RadioButton ckCommon = rootView.findViewById(id);
      if (ckCommon == null) {
        break missingId;
      }

      id = R.id.ck_gold;
      missingId = "ckGold";
      RadioButton ckGold = rootView.findViewById(id);
      if (ckGold == null) {
        break missingId;
      }

      id = R.id.ck_method_all;
      missingId = "ckMethodAll";
      RadioButton ckMethodAll = rootView.findViewById(id);
      if (ckMethodAll == null) {
        break missingId;
      }

      id = R.id.ck_weix;
      missingId = "ckWeix";
      RadioButton ckWeix = rootView.findViewById(id);
      if (ckWeix == null) {
        break missingId;
      }

      id = R.id.ck_yin;
      missingId = "ckYin";
      RadioButton ckYin = rootView.findViewById(id);
      if (ckYin == null) {
        break missingId;
      }

      id = R.id.ck_zfb;
      missingId = "ckZfb";
      RadioButton ckZfb = rootView.findViewById(id);
      if (ckZfb == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      missingId = "drawerContent";
      RelativeLayout drawerContent = rootView.findViewById(id);
      if (drawerContent == null) {
        break missingId;
      }

      id = R.id.et_target;
      missingId = "etTarget";
      EditText etTarget = rootView.findViewById(id);
      if (etTarget == null) {
        break missingId;
      }

      id = R.id.fl_data;
      missingId = "flData";
      FlowLayout flData = rootView.findViewById(id);
      if (flData == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_method;
      missingId = "rlMethod";
      MultLlineRadioGroup rlMethod = rootView.findViewById(id);
      if (rlMethod == null) {
        break missingId;
      }

      id = R.id.rl_type;
      missingId = "rlType";
      MultLlineRadioGroup rlType = rootView.findViewById(id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      missingId = "tvFilter";
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      missingId = "tvReset";
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_fuck;
      missingId = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the FrameLayout cast throws ClassCastException for any
      // other root class.
      return new LayoutFabiBehindBinding((FrameLayout) rootView, ckAll, ckBank, ckCommon, ckGold,
          ckMethodAll, ckWeix, ckYin, ckZfb, drawerContent, etTarget, flData, llBottom, rlMethod,
          rlType, tvFilter, tvReset, vDivider, vFuck);
    }
    // For example, a layout missing only rl_type passes the first thirteen checks and throws with
    // "Missing required view with ID: rlType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
