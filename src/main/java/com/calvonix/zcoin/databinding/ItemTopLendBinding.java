/*
 * Wraps the item_top_lend layout, giving typed access to three text views and one plain view under
 * its ConstraintLayout root. The inflate methods create the view tree and pass it to bind, while
 * bind alone suits a tree inflated elsewhere. bind checks the four ids in order and throws on the
 * first one absent, so a binding is never built with a missing child.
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

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemTopLendBinding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemTopLendBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemTopLendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvBitBtc;

  @NonNull
  public final TextView tvTagSingle;

  @NonNull
  public final TextView tvZheheSingleTxt;

  @NonNull
  public final View vBb;

  private ItemTopLendBinding(@NonNull ConstraintLayout root, @NonNull TextView tvBitBtc,
      @NonNull TextView tvTagSingle, @NonNull TextView tvZheheSingleTxt, @NonNull View vBb) {
    this.root = root;
    this.tvBitBtc = tvBitBtc;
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
  public static ItemTopLendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopLendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so inflate returns the layout's own root, which bind expects; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_top_lend, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopLendBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before each lookup; if tv_tag_single is missing, the break skips
    // the constructor and the exception names tvTagSingle.
    missingId: {
      missingId = "tvBitBtc";
      TextView tvBitBtc = (TextView) rootView.findViewById(R.id.tv_bit_btc);
      if (tvBitBtc == null) {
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

      // rootView must itself be a ConstraintLayout, or the cast throws.
      return new ItemTopLendBinding((ConstraintLayout) rootView, tvBitBtc, tvTagSingle,
          tvZheheSingleTxt, vBb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
