/*
 * Binds the item_sketon_otc_market layout to typed references. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up seven TextView children by id and hands
 * them, with the ConstraintLayout root, to the private constructor. The constructor is private and
 * is called only after every lookup succeeds, so each instance holds non-null views that callers
 * reach through the public final fields or getRoot.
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

public final class ItemSketonOtcMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sketonAmount;

  @NonNull
  public final TextView sketonBtn;

  @NonNull
  public final TextView sketonHead;

  @NonNull
  public final TextView sketonLimit;

  @NonNull
  public final TextView sketonMethod;

  @NonNull
  public final TextView sketonPrice;

  @NonNull
  public final TextView sketonTitle;

  private ItemSketonOtcMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sketonAmount, @NonNull TextView sketonBtn, @NonNull TextView sketonHead,
      @NonNull TextView sketonLimit, @NonNull TextView sketonMethod, @NonNull TextView sketonPrice,
      @NonNull TextView sketonTitle) {
    this.rootView = rootView;
    this.sketonAmount = sketonAmount;
    this.sketonBtn = sketonBtn;
    this.sketonHead = sketonHead;
    this.sketonLimit = sketonLimit;
    this.sketonMethod = sketonMethod;
    this.sketonPrice = sketonPrice;
    this.sketonTitle = sketonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSketonOtcMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSketonOtcMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; the
    // addView below does the attaching. When attachToParent is true, the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_sketon_otc_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSketonOtcMarketBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Each lookup first stores its field name in missingId, then breaks out of this labeled block
    // on null, which skips the return and lands on the throw. The order decides which name is
    // reported: if sketon_amount and sketon_btn are found but sketon_head is not, the message ends
    // in sketonHead, even if later ids are also absent.
    missingId: {
      missingId = "sketonAmount";
      TextView sketonAmount = rootView.findViewById(R.id.sketon_amount);
      if (sketonAmount == null) {
        break missingId;
      }

      missingId = "sketonBtn";
      TextView sketonBtn = rootView.findViewById(R.id.sketon_btn);
      if (sketonBtn == null) {
        break missingId;
      }

      missingId = "sketonHead";
      TextView sketonHead = rootView.findViewById(R.id.sketon_head);
      if (sketonHead == null) {
        break missingId;
      }

      missingId = "sketonLimit";
      TextView sketonLimit = rootView.findViewById(R.id.sketon_limit);
      if (sketonLimit == null) {
        break missingId;
      }

      missingId = "sketonMethod";
      TextView sketonMethod = rootView.findViewById(R.id.sketon_method);
      if (sketonMethod == null) {
        break missingId;
      }

      missingId = "sketonPrice";
      TextView sketonPrice = rootView.findViewById(R.id.sketon_price);
      if (sketonPrice == null) {
        break missingId;
      }

      missingId = "sketonTitle";
      TextView sketonTitle = rootView.findViewById(R.id.sketon_title);
      if (sketonTitle == null) {
        break missingId;
      }

      // This is reached only when all seven lookups found a view; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemSketonOtcMarketBinding((ConstraintLayout) rootView, sketonAmount, sketonBtn,
          sketonHead, sketonLimit, sketonMethod, sketonPrice, sketonTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
