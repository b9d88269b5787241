/*
 * Gives typed access to the four text views of the letcoin-method layout under a ConstraintLayout
 * root: a method label, an amount and two tag labels. Callers either inflate a fresh tree or pass
 * an existing root to bind. Either way every view is checked before the binding is built, so all
 * fields are non-null afterwards.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutLetcoinMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private LayoutLetcoinMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMethod, @NonNull TextView tvMoney, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.tvMethod = tvMethod;
    this.tvMoney = tvMoney;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLetcoinMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLetcoinMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params while honouring
    // attachToParent. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.layout_letcoin_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLetcoinMethodBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // The first absent ID breaks out with missingId still set to its field name. For example, no
    // tv_tag1 gives "Missing required view with ID: tvTag1", and tv_tag2 is never looked up.
    missingId: {
      missingId = "tvMethod";
      TextView tvMethod = rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutLetcoinMethodBinding((ConstraintLayout) rootView, tvMethod, tvMoney, tvTag1,
          tvTag2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
