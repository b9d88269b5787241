/*
 * Wraps the item_withdraw_feedback layout, a single TextView with no children to find. Both
 * inflate overloads end in bind, which checks for null and casts the view to TextView.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemWithdrawFeedbackBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemWithdrawFeedbackBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemWithdrawFeedbackBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemWithdrawFeedbackBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemWithdrawFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the TextView itself even when a parent is given, so bind
    // never sees the parent.
    View root = inflater.inflate(R.layout.item_withdraw_feedback, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawFeedbackBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWithdrawFeedbackBinding((TextView) rootView);
  }
}
