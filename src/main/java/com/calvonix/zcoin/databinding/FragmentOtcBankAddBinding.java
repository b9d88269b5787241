/*
 * Binds the fragment_otc_bank_add layout and exposes four EditText children of a LinearLayout
 * root. Callers obtain it from inflate, which inflates and then binds, or from bind on an existing
 * root. bind checks etCard, etName, etOpen and etZhi in that order and throws on the first ID it
 * cannot find.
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

public final class FragmentOtcBankAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOpen;

  @NonNull
  public final EditText etZhi;

  private FragmentOtcBankAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etCard,
      @NonNull EditText etName, @NonNull EditText etOpen, @NonNull EditText etZhi) {
    this.rootView = rootView;
    this.etCard = etCard;
    this.etName = etName;
    this.etOpen = etOpen;
    this.etZhi = etZhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcBankAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otc_bank_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcBankAddBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    // The lookup order decides which name is reported when several views are missing. If both
    // R.id.et_name and R.id.et_zhi are absent, the message names only "etName".
    missingId: {
      missingId = "etCard";
      EditText etCard = rootView.findViewById(R.id.et_card);
      if (etCard == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etOpen";
      EditText etOpen = rootView.findViewById(R.id.et_open);
      if (etOpen == null) {
        break missingId;
      }

      missingId = "etZhi";
      EditText etZhi = rootView.findViewById(R.id.et_zhi);
      if (etZhi == null) {
        break missingId;
      }

      // The four EditTexts are passed in declaration order; a swapped pair would still compile
      // because the types match.
      return new FragmentOtcBankAddBinding((LinearLayout) rootView, etCard, etName, etOpen, etZhi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
