/*
 * Binds a LinearLayout root to sixteen child views: two EditTexts, three nested LinearLayouts, a
 * ProgressButton and ten TextViews. inflate creates the tree and passes it to bind, which finds
 * each child by resource id in declaration order and either builds the binding with all sixteen or
 * throws naming the first absent one. Ids come from the shared R.id class, so tv_cancel is also
 * used by LayoutFabRegisterBottomBinding, yet each binding searches only its own root and the two
 * never collide.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutFabiOperBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, already cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final LinearLayout llFuckOper;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvCancel;

  /**
   * Must be a ProgressButton under tv_go, or bind fails on the typed assignment with
   * ClassCastException.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvNumAll;

  @NonNull
  public final TextView tvNumDanwei;

  @NonNull
  public final TextView tvNumTip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvPriceDanwei;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTipAvaliable;

  @NonNull
  public final TextView tvTitle;

  private LayoutFabiOperBinding(@NonNull LinearLayout root, @NonNull EditText etNum,
      @NonNull EditText etPrice, @NonNull LinearLayout llFuckOper, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llPrice, @NonNull TextView tvCancel, @NonNull ProgressButton tvGo,
      @NonNull TextView tvNumAll, @NonNull TextView tvNumDanwei, @NonNull TextView tvNumTip,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceAll, @NonNull TextView tvPriceDanwei,
      @NonNull TextView tvRemark, @NonNull TextView tvTipAvaliable, @NonNull TextView tvTitle) {
    this.root = root;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.llFuckOper = llFuckOper;
    this.llNum = llNum;
    this.llPrice = llPrice;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvNumAll = tvNumAll;
    this.tvNumDanwei = tvNumDanwei;
    this.tvNumTip = tvNumTip;
    this.tvPrice = tvPrice;
    this.tvPriceAll = tvPriceAll;
    this.tvPriceDanwei = tvPriceDanwei;
    this.tvRemark = tvRemark;
    this.tvTipAvaliable = tvTipAvaliable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFabiOperBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no container layout params; add getRoot to a parent before
    // showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabiOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView by hand leaves attachment under this method's
    // control; attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_fabi_oper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind after attachment leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFabiOperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // Set before each lookup so the exception below names the field that failed rather than the
    // numeric id.
    String missingId;
    // Breaking out of this block skips the constructor; only the first missing view in order is
    // reported.
    missingId: {
      id = R.id.et_num;
      missingId = "etNum";
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_price;
      missingId = "etPrice";
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ll_fuck_oper;
      missingId = "llFuckOper";
      LinearLayout llFuckOper = rootView.findViewById(id);
      if (llFuckOper == null) {
        break missingId;
      }

      id = R.id.ll_num;
      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_price;
      missingId = "llPrice";
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_num_all;
      missingId = "tvNumAll";
      TextView tvNumAll = rootView.findViewById(id);
      if (tvNumAll == null) {
        break missingId;
      }

      id = R.id.tv_num_danwei;
      missingId = "tvNumDanwei";
      TextView tvNumDanwei = rootView.findViewById(id);
      if (tvNumDanwei == null) {
        break missingId;
      }

      id = R.id.tv_num_tip;
      missingId = "tvNumTip";
      TextView tvNumTip = rootView.findViewById(id);
      if (tvNumTip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_all;
      missingId = "tvPriceAll";
      TextView tvPriceAll = rootView.findViewById(id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tv_price_danwei;
      missingId = "tvPriceDanwei";
      TextView tvPriceDanwei = rootView.findViewById(id);
      if (tvPriceDanwei == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_tip_avaliable;
      missingId = "tvTipAvaliable";
      TextView tvTipAvaliable = rootView.findViewById(id);
      if (tvTipAvaliable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; a root of any class other than
      // LinearLayout fails this cast.
      return new LayoutFabiOperBinding((LinearLayout) rootView, etNum, etPrice, llFuckOper, llNum,
          llPrice, tvCancel, tvGo, tvNumAll, tvNumDanwei, tvNumTip, tvPrice, tvPriceAll,
          tvPriceDanwei, tvRemark, tvTipAvaliable, tvTitle);
    }
    // For example, a layout missing only tv_go passes six checks and throws "Missing required view
    // with ID: tvGo"; if tv_title were missing too, the message would still name tvGo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
