/*
 * Binds the item_order_detail layout to a ConstraintLayout root and ten TextView children. inflate
 * builds the tree from the layout and hands it to bind. bind resolves the children in declaration
 * order and stops at the first one that is missing. The ten references are final and non-null, so
 * code filling the row can write to any of them without null checks once the binding exists.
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

public final class ItemOrderDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * tag1 through tag4 and tiemTag are plain TextViews, each bound to the R.id entry of the same
   * name.
   */
  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tiemTag;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private ItemOrderDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tag4,
      @NonNull TextView tiemTag, @NonNull TextView tvFee, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTotal) {
    this.root = root;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tiemTag = tiemTag;
    this.tvFee = tvFee;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the root is added
    // below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each lookup records its field name first, so the throw after the block can report exactly
    // which one was absent.
    missingId: {
      id = R.id.tag1;
      name = "tag1";
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      name = "tag2";
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      name = "tag3";
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      name = "tag4";
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      // Looks up R.id.tiem_tag. A layout lacking it, but with tag1 to tag4 present, throws
      // "Missing required view with ID: tiemTag".
      id = R.id.tiem_tag;
      name = "tiemTag";
      TextView tiemTag = rootView.findViewById(id);
      if (tiemTag == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      name = "tvFee";
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_num;
      name = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      name = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      name = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      name = "tvTotal";
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. A root that is not a ConstraintLayout still
      // fails at this cast.
      return new ItemOrderDetailBinding((ConstraintLayout) rootView, tag1, tag2, tag3, tag4,
          tiemTag, tvFee, tvNum, tvPrice, tvTime, tvTotal);
    }
    // Only the first failing lookup is reported; any lookups after it are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
