/*
 * Wraps a ConstraintLayout-rooted form and keeps typed references to six of its views: an
 * EditText, three text labels and two plain View elements. Inflation feeds bind, which resolves
 * the views in a fixed order. It stops at the first absent ID and throws NullPointerException with
 * that view's name. Only when all six exist does it cast the root and build the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutDialogAddaddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * This is an EditText, so unlike the other text fields here it accepts user input.
   */
  @NonNull
  public final EditText tvTag;

  @NonNull
  public final TextView tvTagTag;

  @NonNull
  public final AppCompatTextView tvTitleTag;

  /**
   * Held as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vAdress;

  @NonNull
  public final View vAdress2;

  private LayoutDialogAddaddressBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvAddress, @NonNull EditText tvTag, @NonNull TextView tvTagTag,
      @NonNull AppCompatTextView tvTitleTag, @NonNull View vAdress, @NonNull View vAdress2) {
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvTag = tvTag;
    this.tvTagTag = tvTagTag;
    this.tvTitleTag = tvTitleTag;
    this.vAdress = vAdress;
    this.vAdress2 = vAdress2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogAddaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, or with the one-argument overload, the root stays detached and
    // the caller must add it. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_addaddress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddaddressBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    // Example: a layout lacking R.id.tv_title_tag passes the first three lookups, then exits with
    // a message ending in tvTitleTag. The two View lookups never run.
    missingId: {
      id = R.id.tv_address;
      missingView = "tvAddress";
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingView = "tvTag";
      EditText tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tag;
      missingView = "tvTagTag";
      TextView tvTagTag = rootView.findViewById(id);
      if (tvTagTag == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      missingView = "tvTitleTag";
      AppCompatTextView tvTitleTag = rootView.findViewById(id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.v_adress;
      missingView = "vAdress";
      View vAdress = rootView.findViewById(id);
      if (vAdress == null) {
        break missingId;
      }

      id = R.id.v_adress2;
      missingView = "vAdress2";
      View vAdress2 = rootView.findViewById(id);
      if (vAdress2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all lookups, so a root of another type throws
      // ClassCastException instead.
      return new LayoutDialogAddaddressBinding((ConstraintLayout) rootView, tvAddress, tvTag,
          tvTagTag, tvTitleTag, vAdress, vAdress2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
