/*
 * Binds the item_address layout, whose FrameLayout root holds two more FrameLayouts, a
 * LinearLayout and five TextViews. inflate builds the tree and always routes it through bind. bind
 * resolves the eight children by ID in a fixed order and throws, naming the first absent one. The
 * IDs tv_address and tv_mark are also used by the item_address2 layout, but each binding searches
 * only its own tree. After a successful bind, every field refers to a view inside the root
 * returned by getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flOper;

  @NonNull
  public final LinearLayout llTagData;

  /**
   * Typed as FrameLayout, so the view with ID rl_content must be a FrameLayout or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvFreeLimit;

  @NonNull
  public final TextView tvInvdalite;

  @NonNull
  public final TextView tvMark;

  private ItemAddressBinding(@NonNull FrameLayout root, @NonNull FrameLayout flOper,
      @NonNull LinearLayout llTagData, @NonNull FrameLayout rlContent, @NonNull TextView tvAddress,
      @NonNull TextView tvChain, @NonNull TextView tvFreeLimit, @NonNull TextView tvInvdalite,
      @NonNull TextView tvMark) {
    this.root = root;
    this.flOper = flOper;
    this.llTagData = llTagData;
    this.rlContent = rlContent;
    this.tvAddress = tvAddress;
    this.tvChain = tvChain;
    this.tvFreeLimit = tvFreeLimit;
    this.tvInvdalite = tvInvdalite;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params. This is the same as
    // inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attachment happens next and only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missing: {
      // For example, if fl_oper and ll_tag_data are found but rl_content is not, the block exits
      // with missingId set to rlContent and the remaining five lookups never run.
      missingId = "flOper";
      FrameLayout flOper = rootView.findViewById(R.id.fl_oper);
      if (flOper == null) {
        break missing;
      }

      missingId = "llTagData";
      LinearLayout llTagData = rootView.findViewById(R.id.ll_tag_data);
      if (llTagData == null) {
        break missing;
      }

      missingId = "rlContent";
      FrameLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missing;
      }

      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missing;
      }

      missingId = "tvChain";
      TextView tvChain = rootView.findViewById(R.id.tv_chain);
      if (tvChain == null) {
        break missing;
      }

      missingId = "tvFreeLimit";
      TextView tvFreeLimit = rootView.findViewById(R.id.tv_free_limit);
      if (tvFreeLimit == null) {
        break missing;
      }

      missingId = "tvInvdalite";
      TextView tvInvdalite = rootView.findViewById(R.id.tv_invdalite);
      if (tvInvdalite == null) {
        break missing;
      }

      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missing;
      }

      // Reached only after all eight views are found. rootView must be a FrameLayout for the cast.
      return new ItemAddressBinding((FrameLayout) rootView, flOper, llTagData, rlContent, tvAddress,
          tvChain, tvFreeLimit, tvInvdalite, tvMark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
