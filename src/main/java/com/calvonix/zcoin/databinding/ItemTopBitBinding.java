/*
 * Wraps the item_top_bit layout so callers reach its image, four text views and plain view through
 * typed fields instead of repeated lookups. Either inflate the layout through one of the two
 * inflate methods, which end in bind, or hand an already inflated view straight to bind. bind
 * looks up every child by id in a fixed order and either builds the instance or throws, so a
 * returned binding always has all six fields set.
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

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemTopBitBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemTopBitBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemTopBitBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView tvBitBtc;

  @NonNull
  public final TextView tvLittleChange;

  @NonNull
  public final TextView tvTagSingle;

  @NonNull
  public final TextView tvZheheSingleTxt;

  @NonNull
  public final View vBb;

  private ItemTopBitBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMap,
      @NonNull TextView tvBitBtc, @NonNull TextView tvLittleChange, @NonNull TextView tvTagSingle,
      @NonNull TextView tvZheheSingleTxt, @NonNull View vBb) {
    this.root = root;
    this.ivMap = ivMap;
    this.tvBitBtc = tvBitBtc;
    this.tvLittleChange = tvLittleChange;
    this.tvTagSingle = tvTagSingle;
    this.tvZheheSingleTxt = tvZheheSingleTxt;
    this.vBb = vBb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopBitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given lets the inflater use the parent only for layout
    // params; with true it would return the parent instead of the layout root, and bind would then
    // cast the wrong view.
    View root = inflater.inflate(R.layout.item_top_bit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBitBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name before its lookup, so a break leaves missingId naming the
    // first view not found; with no tv_little_change in the tree, the message ends in
    // tvLittleChange and the views already found are dropped.
    missingId: {
      missingId = "ivMap";
      ImageView ivMap = (ImageView) rootView.findViewById(R.id.iv_map);
      if (ivMap == null) {
        break missingId;
      }

      missingId = "tvBitBtc";
      TextView tvBitBtc = (TextView) rootView.findViewById(R.id.tv_bit_btc);
      if (tvBitBtc == null) {
        break missingId;
      }

      missingId = "tvLittleChange";
      TextView tvLittleChange = (TextView) rootView.findViewById(R.id.tv_little_change);
      if (tvLittleChange == null) {
        break missingId;
      }

      missingId = "tvTagSingle";
      TextView tvTagSingle = (TextView) rootView.findViewById(R.id.tv_tag_single);
      if (tvTagSingle == null) {
        break missingId;
      }

      missingId = "tvZheheSingleTxt";
      TextView tvZheheSingleTxt = (TextView) rootView.findViewById(R.id.tv_zhehe_single_txt);
      if (tvZheheSingleTxt == null) {
        break missingId;
      }

      missingId = "vBb";
      View vBb = rootView.findViewById(R.id.v_bb);
      if (vBb == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type makes this throw
      // ClassCastException.
      return new ItemTopBitBinding((ConstraintLayout) rootView, ivMap, tvBitBtc, tvLittleChange,
          tvTagSingle, tvZheheSingleTxt, vBb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
