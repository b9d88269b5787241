/*
 * Binds the three EditText fields of the fragment_bank_add layout, whose root must be a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks the
 * fields up by id in declaration order and throws a NullPointerException that names the first one
 * it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentBankAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etOpen;

  @NonNull
  public final EditText etZhi;

  private FragmentBankAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etCard,
      @NonNull EditText etOpen, @NonNull EditText etZhi) {
    this.rootView = rootView;
    this.etCard = etCard;
    this.etOpen = etOpen;
    this.etZhi = etZhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own top view and not
    // parent; attaching, when asked, happens separately.
    View root = inflater.inflate(R.layout.fragment_bank_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAddBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up, for the error message.
    String missingView;
    // A break leaves missingView set to the field whose lookup failed; if etOpen is absent, for
    // example, the message ends with "etOpen" and etZhi is never searched.
    missingId: {
      missingView = "etCard";
      EditText etCard = rootView.findViewById(R.id.etCard);
      if (etCard == null) {
        break missingId;
      }

      missingView = "etOpen";
      EditText etOpen = rootView.findViewById(R.id.etOpen);
      if (etOpen == null) {
        break missingId;
      }

      missingView = "etZhi";
      EditText etZhi = rootView.findViewById(R.id.etZhi);
      if (etZhi == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all
      // three fields were found.
      return new FragmentBankAddBinding((LinearLayout) rootView, etCard, etOpen, etZhi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
