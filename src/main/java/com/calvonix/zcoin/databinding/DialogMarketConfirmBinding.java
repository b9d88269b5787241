/*
 * Holds typed references to the views of the dialog_market_confirm layout, whose LinearLayout root
 * contains amount, final price and final total rows, a title, content, and cancel and confirm
 * labels. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * of the sixteen children by id and constructs the object only when all of them are found.
 * Otherwise it throws, naming the first field it could not find. Once constructed, every field
 * stays fixed, so callers read them directly instead of calling findViewById again.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogMarketConfirmBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with the LinearLayout type that
   * bind enforces by its final cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountAsset;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvFinalPriceAsset;

  @NonNull
  public final TextView tvFinalPriceTag;

  @NonNull
  public final TextView tvFinalTotal;

  @NonNull
  public final TextView tvFinalTotalAsset;

  @NonNull
  public final TextView tvFinalTotalTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAmount;

  @NonNull
  public final View vFinalPrice;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private DialogMarketConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountAsset, @NonNull TextView tvAmountTag, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvFinalPriceAsset, @NonNull TextView tvFinalPriceTag,
      @NonNull TextView tvFinalTotal, @NonNull TextView tvFinalTotalAsset,
      @NonNull TextView tvFinalTotalTag, @NonNull TextView tvTitle, @NonNull View vAmount,
      @NonNull View vFinalPrice) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvAmount = tvAmount;
    this.tvAmountAsset = tvAmountAsset;
    this.tvAmountTag = tvAmountTag;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvFinalPrice = tvFinalPrice;
    this.tvFinalPriceAsset = tvFinalPriceAsset;
    this.tvFinalPriceTag = tvFinalPriceTag;
    this.tvFinalTotal = tvFinalTotal;
    this.tvFinalTotalAsset = tvFinalTotalAsset;
    this.tvFinalTotalTag = tvFinalTotalTag;
    this.tvTitle = tvTitle;
    this.vAmount = vAmount;
    this.vFinalPrice = vFinalPrice;
  }

  /**
   * Returns the same view bind received, the one a dialog or parent should display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes have no container to be resolved against, so
   * whoever adds the root later supplies its layout params.
   */
  @NonNull
  public static DialogMarketConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater resolves the root's layout attributes against it, while
   * attaching is left to the explicit addView below; attachToParent true with a null parent throws
   * a NullPointerException at addView.
   */
  @NonNull
  public static DialogMarketConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; true would return
    // parent instead, and bind's cast to LinearLayout would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.dialog_market_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree in field order, and the first null result stops the search, so
   * only one absent view is reported even when several are absent. The cast to LinearLayout runs
   * only after every lookup succeeds, so a root of another type throws ClassCastException instead.
   */
  @NonNull
  public static DialogMarketConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a break reports the missing view.
    int id;
    String missingId;
    // Every break in this labelled block skips the return and lands on the throw below, carrying
    // whichever field name was assigned last.
    missingId: {
      id = R.id.layout_content;
      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_asset;
      missingId = "tvAmountAsset";
      TextView tvAmountAsset = rootView.findViewById(id);
      if (tvAmountAsset == null) {
        break missingId;
      }

      id = R.id.tv_amount_tag;
      missingId = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(id);
      if (tvAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // This id and the next one come from a different R class than the other lookups, so the
      // layout must declare these two ids from that class.
      id = com.mivanix.work.baselib.R.id.tv_confirm;
      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.mivanix.work.baselib.R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      missingId = "tvFinalPrice";
      TextView tvFinalPrice = rootView.findViewById(id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_final_price_asset;
      missingId = "tvFinalPriceAsset";
      TextView tvFinalPriceAsset = rootView.findViewById(id);
      if (tvFinalPriceAsset == null) {
        break missingId;
      }

      id = R.id.tv_final_price_tag;
      missingId = "tvFinalPriceTag";
      TextView tvFinalPriceTag = rootView.findViewById(id);
      if (tvFinalPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_final_total;
      missingId = "tvFinalTotal";
      TextView tvFinalTotal = rootView.findViewById(id);
      if (tvFinalTotal == null) {
        break missingId;
      }

      id = R.id.tv_final_total_asset;
      missingId = "tvFinalTotalAsset";
      TextView tvFinalTotalAsset = rootView.findViewById(id);
      if (tvFinalTotalAsset == null) {
        break missingId;
      }

      id = R.id.tv_final_total_tag;
      missingId = "tvFinalTotalTag";
      TextView tvFinalTotalTag = rootView.findViewById(id);
      if (tvFinalTotalTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_amount;
      missingId = "vAmount";
      View vAmount = rootView.findViewById(id);
      if (vAmount == null) {
        break missingId;
      }

      id = R.id.v_final_price;
      missingId = "vFinalPrice";
      View vFinalPrice = rootView.findViewById(id);
      if (vFinalPrice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new DialogMarketConfirmBinding((LinearLayout) rootView, layoutContent, tvAmount,
          tvAmountAsset, tvAmountTag, tvCancel, tvConfirm, tvContent, tvFinalPrice,
          tvFinalPriceAsset, tvFinalPriceTag, tvFinalTotal, tvFinalTotalAsset, tvFinalTotalTag,
          tvTitle, vAmount, vFinalPrice);
    }
    // The message carries the Java field name, for example tvFinalPriceTag rather than
    // tv_final_price_tag, so search the layout for the snake_case form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
