/*
 * Holds typed references to eight required views of the item_lend layout under a RelativeLayout
 * root: an ImageView, a LinearLayout, three TextViews and three AppCompatTextViews. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the ids in the order the
 * fields are declared and either builds the holder through the private constructor or throws for
 * the first id it cannot find. The holder keeps no other state.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUnable;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final AppCompatTextView tvDongjie;

  @NonNull
  public final AppCompatTextView tvKeyong;

  @NonNull
  public final AppCompatTextView tvLend;

  @NonNull
  public final TextView tvLendTitle;

  @NonNull
  public final TextView tvName;

  private ItemLendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUnable,
      @NonNull LinearLayout llTitle, @NonNull TextView tvClose, @NonNull AppCompatTextView tvDongjie,
      @NonNull AppCompatTextView tvKeyong, @NonNull AppCompatTextView tvLend,
      @NonNull TextView tvLendTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivUnable = ivUnable;
    this.llTitle = llTitle;
    this.tvClose = tvClose;
    this.tvDongjie = tvDongjie;
    this.tvKeyong = tvKeyong;
    this.tvLend = tvLend;
    this.tvLendTitle = tvLendTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by an explicit addView after inflation rather than by the
    // inflater. The root is therefore added only when the flag is true, and parent is then
    // required.
    View root = inflater.inflate(R.layout.item_lend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLendBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view not found
    String missingId;
    // Lookups run ivUnable, llTitle, tvClose, tvDongjie, tvKeyong, tvLend, tvLendTitle, tvName.
    // With both tv_close and tv_name absent, the message names only tvClose, since the block
    // breaks at the first miss.
    missingId: {
      missingId = "ivUnable";
      ImageView ivUnable = rootView.findViewById(R.id.iv_unable);
      if (ivUnable == null) {
        break missingId;
      }

      missingId = "llTitle";
      // llTitle is the only layout container among the bound views; a view with id ll_title that
      // is not a LinearLayout throws ClassCastException on this assignment.
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvDongjie";
      AppCompatTextView tvDongjie = rootView.findViewById(R.id.tv_dongjie);
      if (tvDongjie == null) {
        break missingId;
      }

      missingId = "tvKeyong";
      AppCompatTextView tvKeyong = rootView.findViewById(R.id.tv_keyong);
      if (tvKeyong == null) {
        break missingId;
      }

      missingId = "tvLend";
      AppCompatTextView tvLend = rootView.findViewById(R.id.tv_lend);
      if (tvLend == null) {
        break missingId;
      }

      missingId = "tvLendTitle";
      TextView tvLendTitle = rootView.findViewById(R.id.tv_lend_title);
      if (tvLendTitle == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the lookups, and the root cast needs
      // a RelativeLayout.
      return new ItemLendBinding((RelativeLayout) rootView, ivUnable, llTitle, tvClose, tvDongjie,
          tvKeyong, tvLend, tvLendTitle, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
