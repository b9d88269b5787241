/*
 * Wraps the dialog_top_filter layout, a LinearLayout root holding one MaxHeightRecyclerView, and
 * exposes that list as rlList once inflate or bind confirms it exists.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;

public final class DialogTopFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and checked for null in bind, so callers can use it without a null check of their own.
   */
  @NonNull
  public final MaxHeightRecyclerView rlList;

  private DialogTopFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView rlList) {
    this.rootView = rootView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then attaches by hand when asked; a true flag with a null
   * parent fails at addView.
   */
  @NonNull
  public static DialogTopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopFilterBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing it is reported by its field name.
    int id;
    String name;
    missingId: {
      id = R.id.rl_list;
      name = "rlList";
      MaxHeightRecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new DialogTopFilterBinding((LinearLayout) rootView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
