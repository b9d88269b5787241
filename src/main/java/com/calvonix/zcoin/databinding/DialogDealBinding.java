/*
 * Holds the dialog_deal layout's root card view and its single required child, a linear layout, as
 * typed fields. The inflate overloads build the tree and pass it to bind, which finds the child by
 * ID and fails at once if it is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.cardview.YcCardView;

public final class DialogDealBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final LinearLayout layoutDeal;

  private DialogDealBinding(@NonNull YcCardView rootView, @NonNull LinearLayout layoutDeal) {
    this.rootView = rootView;
    this.layoutDeal = layoutDeal;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealBinding bind(@NonNull View rootView) {
    // This cast fails with ClassCastException if the view under this ID is not a LinearLayout. The
    // root cast below fails the same way unless the layout's top view is a YcCardView.
    LinearLayout layoutDeal = (LinearLayout) rootView.findViewById(R.id.layout_deal);
    if (layoutDeal == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("layoutDeal"));
    }

    return new DialogDealBinding((YcCardView) rootView, layoutDeal);
  }
}
