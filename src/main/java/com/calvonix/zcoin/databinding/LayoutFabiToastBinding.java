/*
 * Binds a CardView root to two inner views, card1 and tvMsg, looked up by bind after inflation;
 * the binding is built only when both are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFabiToastBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * findViewById also tests rootView itself, so this may be the root when the root element carries
   * the card1 id.
   */
  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView tvMsg;

  private LayoutFabiToastBinding(@NonNull CardView root, @NonNull CardView card1,
      @NonNull TextView tvMsg) {
    this.root = root;
    this.card1 = card1;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFabiToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView; false returns a detached root.
   */
  @NonNull
  public static LayoutFabiToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fabi_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabiToastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.card1;
      missingId = "card1";
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutFabiToastBinding((CardView) rootView, card1, tvMsg);
    }
    // With card1 present but tv_msg absent, the second check breaks here and the message reads
    // "Missing required view with ID: tvMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
