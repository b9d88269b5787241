/*
 * Wraps the item_little_exchange layout, whose FrameLayout root holds a check box and three text
 * views, in a binding with typed fields. The inflate overloads inflate the layout and hand the
 * root to bind, which finds the four children by id in order and fails fast on the first one
 * missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLittleExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckBox;

  /**
   * Declared as AppCompatTextView, so the view behind tv_amount must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvExchangeItem;

  @NonNull
  public final TextView tvName;

  private ItemLittleExchangeBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckBox,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvExchangeItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.tvAmount = tvAmount;
    this.tvExchangeItem = tvExchangeItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLittleExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view equal to the layout's root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_little_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.ck_box;
      missingName = "ckBox";
      CheckBox ckBox = rootView.findViewById(id);
      if (ckBox == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingName = "tvAmount";
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_item;
      missingName = "tvExchangeItem";
      AppCompatTextView tvExchangeItem = rootView.findViewById(id);
      if (tvExchangeItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view; the root must be a FrameLayout for the
      // cast.
      return new ItemLittleExchangeBinding((FrameLayout) rootView, ckBox, tvAmount, tvExchangeItem,
          tvName);
    }
    // Example: when ck_box alone is missing, the very first lookup breaks out and the message ends
    // in ckBox.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
