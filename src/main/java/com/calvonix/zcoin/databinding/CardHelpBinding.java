/*
 * Binds the card_help layout, rooted in a RelativeLayout, to a CardView, a RecyclerView, a
 * SmartRefreshLayout and a PlaceViewKt child. Both inflate overloads end in bind, which looks each
 * child up by ID in that order. The binding is built only after all four are found, so its public
 * fields are never null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class CardHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Private: only bind constructs it, after its null checks.
   */
  private CardHelpBinding(@NonNull RelativeLayout rootView, @NonNull CardView card1,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.card1 = card1;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the root is added afterwards and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHelpBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      // These IDs are written the same as the field names, so the name in any exception message
      // matches the resource ID.
      id = R.id.card1;
      missingName = "card1";
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If every earlier view is found but wrResult is not, the exception reads "Missing required
      // view with ID: wrResult".
      id = R.id.wrResult;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      return new CardHelpBinding((RelativeLayout) rootView, card1, recyclerView, refreshLayout,
          wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
