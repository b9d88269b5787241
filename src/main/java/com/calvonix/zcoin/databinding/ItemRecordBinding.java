/*
 * Gives typed access to the item_record layout: a LinearLayout root holding the fl_spinner frame
 * and the sp_type spinner. The inflate overloads create the tree and end in bind, which looks up
 * both children under the root and builds the object only when each is found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flSpinner;

  @NonNull
  public final AppCompatSpinner spType;

  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSpinner,
      @NonNull AppCompatSpinner spType) {
    this.root = rootView;
    this.flSpinner = flSpinner;
    this.spType = spType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for that parent;
    // the one-argument form passes null, so no parent shapes them.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    // With attachToParent true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw, so a binding is returned
    // only from inside it; lookups go in field order, so if fl_spinner and sp_type are both absent
    // the message names flSpinner.
    missingId: {
      missingId = "flSpinner";
      FrameLayout flSpinner = rootView.findViewById(R.id.fl_spinner);
      if (flSpinner == null) {
        break missingId;
      }

      missingId = "spType";
      AppCompatSpinner spType = rootView.findViewById(R.id.sp_type);
      if (spType == null) {
        break missingId;
      }

      return new ItemRecordBinding((LinearLayout) rootView, flSpinner, spType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
