/*
 * Binds the activity_invite_detail layout, a LinearLayout root holding two TextViews, to typed
 * fields. Both inflate overloads end in bind, which looks up tvMoneyTag then tvZheheTag and throws
 * naming the first one missing.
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

public final class ActivityInviteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoneyTag;

  @NonNull
  public final TextView tvZheheTag;

  /**
   * Private, so instances come only from bind once both text views were found.
   */
  private ActivityInviteDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoneyTag,
      @NonNull TextView tvZheheTag) {
    this.rootView = rootView;
    this.tvMoneyTag = tvMoneyTag;
    this.tvZheheTag = tvZheheTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_invite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteDetailBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the exception names the first missing one.
    String missingId;
    missingView: {
      missingId = "tvMoneyTag";
      TextView tvMoneyTag = rootView.findViewById(R.id.tv_money_tag);
      if (tvMoneyTag == null) {
        break missingView;
      }

      missingId = "tvZheheTag";
      TextView tvZheheTag = rootView.findViewById(R.id.tv_zhehe_tag);
      if (tvZheheTag == null) {
        break missingView;
      }

      // Reached only when both lookups returned views; the cast requires a LinearLayout root.
      return new ActivityInviteDetailBinding((LinearLayout) rootView, tvMoneyTag, tvZheheTag);
    }
    // Names the field, e.g. "tvZheheTag" when only tv_zhehe_tag is absent, since tvMoneyTag's
    // lookup has already passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
