/*
 * Binds R.layout.item_integral_mark: a LinearLayout root with two AppCompatTextView children,
 * tvTop and tvWeekDay. inflate creates the tree and passes its root to bind, and bind can also
 * take an existing view. The holder is created only after both lookups succeed.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemIntegralMarkBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final AppCompatTextView tvWeekDay;

  private ItemIntegralMarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTop, @NonNull AppCompatTextView tvWeekDay) {
    this.rootView = rootView;
    this.tvTop = tvTop;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false, and addView below
    // attaches the view when requested, requiring a non-null parent.
    View root = inflater.inflate(R.layout.item_integral_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralMarkBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // tvTop is checked before tvWeekDay. If both are absent, the message names only tvTop, because
    // the break skips the second lookup.
    missingId: {
      id = R.id.tv_top;
      missingId = "tvTop";
      AppCompatTextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      missingId = "tvWeekDay";
      AppCompatTextView tvWeekDay = rootView.findViewById(id);
      if (tvWeekDay == null) {
        break missingId;
      }

      return new ItemIntegralMarkBinding((LinearLayout) rootView, tvTop, tvWeekDay);
    }
    // missingId holds the field name of the failed lookup, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
