/*
 * Gives typed references to the four required views of the fragment_list_order_detail layout,
 * whose root is a RelativeLayout. inflate builds the layout and passes the root to bind. bind
 * finds llTop, tvBitOrder, tvTip and v1 in that order and throws, naming the first one that is
 * absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XTextView;

public final class FragmentListOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvBitOrder;

  /**
   * bind assigns the lookup result to an XTextView, so the tvTip view in the layout has to be of
   * that class.
   */
  @NonNull
  public final XTextView tvTip;

  @NonNull
  public final View v1;

  private FragmentListOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull TextView tvBitOrder, @NonNull XTextView tvTip,
      @NonNull View v1) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvBitOrder = tvBitOrder;
    this.tvTip = tvTip;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout parameters here. Attaching, when requested, is done
    // next by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // A break leaves name set to the field of the failed lookup, and no later view is searched.
    missingId: {
      id = R.id.ll_top;
      name = "llTop";
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_bit_order;
      name = "tvBitOrder";
      TextView tvBitOrder = rootView.findViewById(id);
      if (tvBitOrder == null) {
        break missingId;
      }

      id = R.id.tvTip;
      name = "tvTip";
      XTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v1;
      name = "v1";
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentListOrderDetailBinding((RelativeLayout) rootView, llTop, tvBitOrder,
          tvTip, v1);
    }
    // Reached only after a break. If ll_top and tv_bit_order exist but tvTip does not, the message
    // names tvTip.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
