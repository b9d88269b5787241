/*
 * Binds the dialog_type_filter layout, a LinearLayout root with three TextView children reached as
 * tvAll, tvBuy and tvSale. Either inflate overload leads into bind, which checks each child before
 * constructing the immutable binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogTypeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvSale;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DialogTypeFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvBuy, @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvBuy = tvBuy;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation even when attachToParent is false; when the
   * flag is true it must be non-null or addView throws.
   */
  @NonNull
  public static DialogTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run tv_all, tv_buy, tv_sale; if only tv_buy is missing, tvAll passes, name becomes
   * tvBuy, the break skips tv_sale and the message ends in tvBuy.
   */
  @NonNull
  public static DialogTypeFilterBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String name;
    missingId: {
      id = R.id.tv_all;
      name = "tvAll";
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      name = "tvBuy";
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      name = "tvSale";
      TextView tvSale = rootView.findViewById(id);
      if (tvSale == null) {
        break missingId;
      }

      return new DialogTypeFilterBinding((LinearLayout) rootView, tvAll, tvBuy, tvSale);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
