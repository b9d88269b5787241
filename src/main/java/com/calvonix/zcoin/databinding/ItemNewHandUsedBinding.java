/*
 * Binds the item_new_hand_used layout to typed view references. It follows the same
 * inflate-then-bind path as the unused variant, but holds an ImageView, ivUsed, where that variant
 * has the tvUseNow text. inflate creates the tree and bind resolves every required child before it
 * builds the instance. All references are final and non-null once construction succeeds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemNewHandUsedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose ConstraintLayout return type matches the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivUsed;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View vGap;

  /**
   * Private, so every instance comes from bind and carries only children that were confirmed
   * present.
   */
  private ItemNewHandUsedBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivUsed,
      @NonNull TextView tvAmount, @NonNull TextView tvDays, @NonNull TextView tvDesc,
      @NonNull TextView tvEndtime, @NonNull TextView tvLabel, @NonNull View vGap) {
    this.root = root;
    this.ivUsed = ivUsed;
    this.tvAmount = tvAmount;
    this.tvDays = tvDays;
    this.tvDesc = tvDesc;
    this.tvEndtime = tvEndtime;
    this.tvLabel = tvLabel;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewHandUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewHandUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater, so the root is added to the
    // parent before bind runs. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_new_hand_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewHandUsedBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // The labeled block turns any failed lookup into one shared exit. Because name is set just
    // before each lookup, the error names the exact field that was missing.
    missingId: {
      id = R.id.iv_used;
      name = "ivUsed";
      // ivUsed is checked first here, so a tree missing both iv_used and tv_amount reports ivUsed.
      ImageView ivUsed = rootView.findViewById(id);
      if (ivUsed == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      name = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_days;
      name = "tvDays";
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      name = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      name = "tvEndtime";
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      name = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_gap;
      name = "vGap";
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ItemNewHandUsedBinding((ConstraintLayout) rootView, ivUsed, tvAmount, tvDays,
          tvDesc, tvEndtime, tvLabel, vGap);
    }
    // Produces messages such as "Missing required view with ID: vGap" when only the last lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
