/*
 * Binds the activity_order layout: a LinearLayout root holding a FrameLayout, two TextViews and a
 * TabLayout from the app's widget package. inflate creates the tree and hands it to bind. bind
 * finds the four views by id and builds the binding, or throws a NullPointerException naming the
 * first view that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flType;

  /**
   * bind assigns the found view to a TextView, so the view at sp_coin_type must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView spCoinType;

  @NonNull
  public final TextView spType;

  /**
   * tab切换
   */
  @NonNull
  public final TabLayout tab2;

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flType,
      @NonNull TextView spCoinType, @NonNull TextView spType, @NonNull TabLayout tab2) {
    this.rootView = rootView;
    this.flType = flType;
    this.spCoinType = spCoinType;
    this.spType = spType;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here; attaching happens on the next lines, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_type;
      missingName = "flType";
      FrameLayout flType = rootView.findViewById(id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.sp_coin_type;
      missingName = "spCoinType";
      TextView spCoinType = rootView.findViewById(id);
      if (spCoinType == null) {
        break missingId;
      }

      id = R.id.sp_type;
      missingName = "spType";
      TextView spType = rootView.findViewById(id);
      if (spType == null) {
        break missingId;
      }

      // tab2 is looked up last, so a layout missing both fl_type and tab2 reports flType.
      id = R.id.tab2;
      missingName = "tab2";
      TabLayout tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new ActivityOrderBinding((LinearLayout) rootView, flType, spCoinType, spType, tab2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
