/*
 * Binds the item_rect layout: a LinearLayout root containing a MainLineChartView, an inner
 * ll_layout LinearLayout and two AppCompat text views. Callers reach the root through getRoot and
 * the children through the public final fields, each filled once by bind from the inflated tree.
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
import com.calvonix.zcoin.widget.MainLineChartView;

public final class ItemRectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MainLineChartView lineChart;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final AppCompatTextView tvBi;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemRectBinding(@NonNull LinearLayout rootView, @NonNull MainLineChartView lineChart,
      @NonNull LinearLayout llLayout, @NonNull AppCompatTextView tvBi,
      @NonNull AppCompatTextView tvName) {
    this.root = rootView;
    this.lineChart = lineChart;
    this.llLayout = llLayout;
    this.tvBi = tvBi;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // Lookups run line_chart, ll_layout, tv_bi, tv_name; the first null one breaks out, so a tree
    // lacking only tv_bi gives "Missing required view with ID: tvBi".
    missingId: {
      missingId = "lineChart";
      // Assigning the generic findViewById result to MainLineChartView casts it, so another view
      // class under line_chart throws ClassCastException rather than being reported missing.
      MainLineChartView lineChart = rootView.findViewById(R.id.line_chart);
      if (lineChart == null) {
        break missingId;
      }

      missingId = "llLayout";
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      missingId = "tvBi";
      AppCompatTextView tvBi = rootView.findViewById(R.id.tv_bi);
      if (tvBi == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemRectBinding((LinearLayout) rootView, lineChart, llLayout, tvBi, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
