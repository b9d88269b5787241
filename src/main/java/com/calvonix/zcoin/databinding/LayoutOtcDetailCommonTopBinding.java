/*
 * Gives typed access to the fourteen child views of the layout_otc_detail_common_top layout, whose
 * root is a LinearLayout, so callers can set text on them without looking each one up again. To
 * get an instance, call either inflate overload, which inflates the layout and passes its root to
 * bind, or call bind directly on a view that is already inflated. bind resolves each view by its
 * resource id and reaches the private constructor only when every lookup succeeds, so no public
 * field is ever null in a live instance. Each field is final and set once, so a binding stays tied
 * to one view tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcDetailCommonTopBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a LinearLayout because bind casts it; getRoot hands it
   * back so the whole block can be placed or shown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvOrderCreatetime;

  @NonNull
  public final TextView tvOrderCreatetimeTag;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoTag;

  @NonNull
  public final TextView tvOrderUpdatetime;

  @NonNull
  public final TextView tvOrderUpdatetimeTag;

  @NonNull
  public final TextView tvSinglePrice;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTag;

  @NonNull
  public final View vDividerNo;

  @NonNull
  public final View vDividerTime;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling this.
   */
  private LayoutOtcDetailCommonTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNum, @NonNull TextView tvOrderCreatetime,
      @NonNull TextView tvOrderCreatetimeTag, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderNoTag, @NonNull TextView tvOrderUpdatetime,
      @NonNull TextView tvOrderUpdatetimeTag, @NonNull TextView tvSinglePrice,
      @NonNull TextView tvTag2, @NonNull TextView tvTagNum,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull TextView tvTotalTag,
      @NonNull View vDividerNo, @NonNull View vDividerTime) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvOrderCreatetime = tvOrderCreatetime;
    this.tvOrderCreatetimeTag = tvOrderCreatetimeTag;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTag = tvOrderNoTag;
    this.tvOrderUpdatetime = tvOrderUpdatetime;
    this.tvOrderUpdatetimeTag = tvOrderUpdatetimeTag;
    this.tvSinglePrice = tvSinglePrice;
    this.tvTag2 = tvTag2;
    this.tvTagNum = tvTagNum;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTag = tvTotalTag;
    this.vDividerNo = vDividerNo;
    this.vDividerTime = vDividerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcDetailCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so whoever adds
    // it later decides how it is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcDetailCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // params; the add is done separately below, and bind always gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_otc_detail_common_top, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcDetailCommonTopBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.tv_num;
      name = "tvNum";
      // findViewById searches rootView and all its descendants; the result is cast to the declared
      // type, so a view with this id but another class ends in ClassCastException rather than
      // null.
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_createtime;
      name = "tvOrderCreatetime";
      TextView tvOrderCreatetime = rootView.findViewById(id);
      if (tvOrderCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_order_createtime_tag;
      name = "tvOrderCreatetimeTag";
      TextView tvOrderCreatetimeTag = rootView.findViewById(id);
      if (tvOrderCreatetimeTag == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      name = "tvOrderNo";
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_no_tag;
      name = "tvOrderNoTag";
      TextView tvOrderNoTag = rootView.findViewById(id);
      if (tvOrderNoTag == null) {
        break missingId;
      }

      id = R.id.tv_order_updatetime;
      name = "tvOrderUpdatetime";
      TextView tvOrderUpdatetime = rootView.findViewById(id);
      if (tvOrderUpdatetime == null) {
        break missingId;
      }

      id = R.id.tv_order_updatetime_tag;
      name = "tvOrderUpdatetimeTag";
      TextView tvOrderUpdatetimeTag = rootView.findViewById(id);
      if (tvOrderUpdatetimeTag == null) {
        break missingId;
      }

      id = R.id.tv_single_price;
      name = "tvSinglePrice";
      TextView tvSinglePrice = rootView.findViewById(id);
      if (tvSinglePrice == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      name = "tvTag2";
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_num;
      name = "tvTagNum";
      TextView tvTagNum = rootView.findViewById(id);
      if (tvTagNum == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      name = "tvTotalPrice";
      AppCompatTextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_tag;
      name = "tvTotalTag";
      TextView tvTotalTag = rootView.findViewById(id);
      if (tvTotalTag == null) {
        break missingId;
      }

      id = R.id.v_divider_no;
      name = "vDividerNo";
      View vDividerNo = rootView.findViewById(id);
      if (vDividerNo == null) {
        break missingId;
      }

      id = R.id.v_divider_time;
      name = "vDividerTime";
      View vDividerTime = rootView.findViewById(id);
      if (vDividerTime == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; any other view whose
      // children carry all fourteen ids would throw ClassCastException here.
      return new LayoutOtcDetailCommonTopBinding((LinearLayout) rootView, tvNum,
          tvOrderCreatetime, tvOrderCreatetimeTag, tvOrderNo, tvOrderNoTag, tvOrderUpdatetime,
          tvOrderUpdatetimeTag, tvSinglePrice, tvTag2, tvTagNum, tvTotalPrice, tvTotalTag,
          vDividerNo, vDividerTime);
    }
    // Reached only through a break, so name holds the last field tried: if tv_num and
    // tv_order_createtime resolve but tv_order_createtime_tag does not, the message ends in
    // "tvOrderCreatetimeTag".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
