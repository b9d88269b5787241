/*
 * Gives typed references to the six required views of the fragment_list_order_record layout, which
 * has a RelativeLayout root. The inflate methods build the layout and pass its root to bind. bind
 * looks up llTop, tvBitRecordAll, tvRecordType, tvSaleTypeRecord, tvTip and v1 in that order and
 * builds the instance only if all are found. Otherwise it throws a NullPointerException carrying
 * the field name of the first missing view.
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

public final class FragmentListOrderRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvBitRecordAll;

  @NonNull
  public final TextView tvRecordType;

  @NonNull
  public final TextView tvSaleTypeRecord;

  @NonNull
  public final XTextView tvTip;

  @NonNull
  public final View v1;

  private FragmentListOrderRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull TextView tvBitRecordAll,
      @NonNull TextView tvRecordType, @NonNull TextView tvSaleTypeRecord,
      @NonNull XTextView tvTip, @NonNull View v1) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvBitRecordAll = tvBitRecordAll;
    this.tvRecordType = tvRecordType;
    this.tvSaleTypeRecord = tvSaleTypeRecord;
    this.tvTip = tvTip;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // requires. A supplied parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_list_order_record, parent, false);
    // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOrderRecordBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // The lookup order decides which name is reported when several views are missing, because only
    // the first absent one is named.
    missingId: {
      id = R.id.ll_top;
      name = "llTop";
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_bit_record_all;
      name = "tvBitRecordAll";
      TextView tvBitRecordAll = rootView.findViewById(id);
      if (tvBitRecordAll == null) {
        break missingId;
      }

      id = R.id.tv_record_type;
      name = "tvRecordType";
      TextView tvRecordType = rootView.findViewById(id);
      if (tvRecordType == null) {
        break missingId;
      }

      id = R.id.tv_sale_type_record;
      name = "tvSaleTypeRecord";
      TextView tvSaleTypeRecord = rootView.findViewById(id);
      if (tvSaleTypeRecord == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentListOrderRecordBinding((RelativeLayout) rootView, llTop, tvBitRecordAll,
          tvRecordType, tvSaleTypeRecord, tvTip, v1);
    }
    // For example, when ll_top and tv_bit_record_all exist but tv_record_type does not, the break
    // leaves name as tvRecordType and the message ends with it.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
