/*
 * Binds the activity_bank_setting layout: three EditText fields and a TextView under a
 * LinearLayout root. inflate produces the tree and hands it to bind, which resolves the four
 * children in declaration order and returns the binding only when all of them exist.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityBankSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etOpen;

  @NonNull
  public final EditText etZhi;

  /**
   * This is a plain TextView, while the tv_go in ActivityAssetPwdBinding is a ProgressButton. Each
   * binding casts against its own layout, so sharing the id name does not mean sharing a type.
   */
  @NonNull
  public final TextView tvGo;

  private ActivityBankSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etCard,
      @NonNull EditText etOpen, @NonNull EditText etZhi, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.etCard = etCard;
    this.etOpen = etOpen;
    this.etZhi = etZhi;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root itself. A non-null parent
    // only contributes LayoutParams here.
    View root = inflater.inflate(R.layout.activity_bank_setting, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankSettingBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the exception can name the missing view.
    String missingId;
    missingId: {
      missingId = "etCard";
      EditText etCard = rootView.findViewById(R.id.et_card);
      if (etCard == null) {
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

      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBankSettingBinding((LinearLayout) rootView, etCard, etOpen, etZhi, tvGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
