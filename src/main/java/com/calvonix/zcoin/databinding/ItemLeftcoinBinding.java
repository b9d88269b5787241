/*
 * Wraps the item_leftcoin layout, a ConstraintLayout root with one TextView and three
 * AppCompatTextViews, in a holder whose fields are fixed at construction. Inflation and binding
 * are split so that a caller with an existing view can call bind directly; the inflate overloads
 * always pass through bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLeftcoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEtf;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPercent;

  private ItemLeftcoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEtf,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.tvEtf = tvEtf;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftcoinBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, even though
    // attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.item_leftcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftcoinBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view not found
    String missingId;
    // Each step stores the field name first and then looks up the id; the first null breaks to the
    // throw. For example, with tv_num missing, tvEtf and tvName are found and the message ends in
    // tvNum.
    missingId: {
      missingId = "tvEtf";
      TextView tvEtf = rootView.findViewById(R.id.tv_etf);
      if (tvEtf == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPercent";
      AppCompatTextView tvPercent = rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      // All four views were found, but the root must still be a ConstraintLayout for the cast to
      // succeed.
      return new ItemLeftcoinBinding((ConstraintLayout) rootView, tvEtf, tvName, tvNum, tvPercent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
