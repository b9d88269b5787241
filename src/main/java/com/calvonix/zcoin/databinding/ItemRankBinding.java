/*
 * Gives typed access to the account, rank and total views of the item_rank layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind finds tvAccount,
 * tvRankView and tvTotal in that order, throws a NullPointerException naming the first one
 * missing, and otherwise calls the private constructor with all three.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvRankView;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view found under tv_total must be of
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvTotal;

  private ItemRankBinding(@NonNull LinearLayout root, @NonNull TextView tvAccount,
      @NonNull TextView tvRankView, @NonNull AppCompatTextView tvTotal) {
    this.root = root;
    this.tvAccount = tvAccount;
    this.tvRankView = tvRankView;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    missingId: {
      id = R.id.tv_account;
      missingView = "tvAccount";
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_rank_view;
      missingView = "tvRankView";
      TextView tvRankView = rootView.findViewById(id);
      if (tvRankView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      missingView = "tvTotal";
      // findViewById is generic, so this assignment casts: a view of another type under tv_total
      // throws ClassCastException here instead of reaching the null check.
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only with all three views non-null; the cast requires a LinearLayout root.
      return new ItemRankBinding((LinearLayout) rootView, tvAccount, tvRankView, tvTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
