/*
 * Holds typed references to the views of the activity_sync layout, so callers reach them as fields
 * instead of repeating lookups. Either inflate overload builds the view tree from
 * R.layout.activity_sync and passes its root to bind. bind finds each required child by ID and
 * then calls the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. All fields are final and set once, so a binding stays tied to the tree it was built
 * from. If any child is missing, no binding is created and a NullPointerException names that
 * field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivitySyncBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type is RelativeLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ConstraintLayout clZhi;

  @NonNull
  public final RadioGroup rlBankList;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWxAcount;

  @NonNull
  public final TextView tvWxCode;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final TextView tvZhiAcount;

  @NonNull
  public final TextView tvZhiCode;

  @NonNull
  public final TextView tvZhiName;

  @NonNull
  public final View vDividerBank;

  @NonNull
  public final View vDividerWx;

  @NonNull
  public final View vDividerZhi;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vWx;

  @NonNull
  public final View vZhi;

  /**
   * The constructor is private, so instances come only from bind, which passes it only after every
   * lookup has returned non-null.
   */
  private ActivitySyncBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clWx, @NonNull ConstraintLayout clZhi,
      @NonNull RadioGroup rlBankList, @NonNull TextView tvGo, @NonNull TextView tvName,
      @NonNull TextView tvWxAcount, @NonNull TextView tvWxCode, @NonNull TextView tvWxName,
      @NonNull TextView tvZhiAcount, @NonNull TextView tvZhiCode, @NonNull TextView tvZhiName,
      @NonNull View vDividerBank, @NonNull View vDividerWx, @NonNull View vDividerZhi,
      @NonNull View vTop, @NonNull View vWx, @NonNull View vZhi) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.clWx = clWx;
    this.clZhi = clZhi;
    this.rlBankList = rlBankList;
    this.tvGo = tvGo;
    this.tvName = tvName;
    this.tvWxAcount = tvWxAcount;
    this.tvWxCode = tvWxCode;
    this.tvWxName = tvWxName;
    this.tvZhiAcount = tvZhiAcount;
    this.tvZhiCode = tvZhiCode;
    this.tvZhiName = tvZhiName;
    this.vDividerBank = vDividerBank;
    this.vDividerWx = vDividerWx;
    this.vDividerZhi = vDividerZhi;
    this.vTop = vTop;
    this.vWx = vWx;
    this.vZhi = vZhi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below, because LayoutInflater returns the parent
    // instead of the layout root when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // The field name of the view being looked up is kept for the error message.
    int id;
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw at its end. The return is
    // reached only when all 18 child lookups succeed.
    missingId: {
      id = R.id.cl_card;
      missingId = "clCard";
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // local's type, so a view with this ID but of another class throws ClassCastException
      // instead of being reported as missing.
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      missingId = "clWx";
      ConstraintLayout clWx = rootView.findViewById(id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.cl_zhi;
      missingId = "clZhi";
      ConstraintLayout clZhi = rootView.findViewById(id);
      if (clZhi == null) {
        break missingId;
      }

      id = R.id.rl_bank_list;
      missingId = "rlBankList";
      RadioGroup rlBankList = rootView.findViewById(id);
      if (rlBankList == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wx_acount;
      missingId = "tvWxAcount";
      TextView tvWxAcount = rootView.findViewById(id);
      if (tvWxAcount == null) {
        break missingId;
      }

      id = R.id.tv_wx_code;
      missingId = "tvWxCode";
      TextView tvWxCode = rootView.findViewById(id);
      if (tvWxCode == null) {
        break missingId;
      }

      id = R.id.tv_wx_name;
      missingId = "tvWxName";
      TextView tvWxName = rootView.findViewById(id);
      if (tvWxName == null) {
        break missingId;
      }

      id = R.id.tv_zhi_acount;
      missingId = "tvZhiAcount";
      TextView tvZhiAcount = rootView.findViewById(id);
      if (tvZhiAcount == null) {
        break missingId;
      }

      id = R.id.tv_zhi_code;
      missingId = "tvZhiCode";
      TextView tvZhiCode = rootView.findViewById(id);
      if (tvZhiCode == null) {
        break missingId;
      }

      id = R.id.tv_zhi_name;
      missingId = "tvZhiName";
      TextView tvZhiName = rootView.findViewById(id);
      if (tvZhiName == null) {
        break missingId;
      }

      id = R.id.v_divider_bank;
      missingId = "vDividerBank";
      View vDividerBank = rootView.findViewById(id);
      if (vDividerBank == null) {
        break missingId;
      }

      id = R.id.v_divider_wx;
      missingId = "vDividerWx";
      View vDividerWx = rootView.findViewById(id);
      if (vDividerWx == null) {
        break missingId;
      }

      id = R.id.v_divider_zhi;
      missingId = "vDividerZhi";
      View vDividerZhi = rootView.findViewById(id);
      if (vDividerZhi == null) {
        break missingId;
      }

      id = R.id.v_top;
      missingId = "vTop";
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_wx;
      missingId = "vWx";
      View vWx = rootView.findViewById(id);
      if (vWx == null) {
        break missingId;
      }

      id = R.id.v_zhi;
      missingId = "vZhi";
      View vZhi = rootView.findViewById(id);
      if (vZhi == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new ActivitySyncBinding((RelativeLayout) rootView, clCard, clWx, clZhi, rlBankList,
          tvGo, tvName, tvWxAcount, tvWxCode, tvWxName, tvZhiAcount, tvZhiCode, tvZhiName,
          vDividerBank, vDividerWx, vDividerZhi, vTop, vWx, vZhi);
    }
    // Reached only through a break. missingId holds the first absent view in lookup order: if
    // cl_wx and v_zhi are both missing, the message ends in "clWx".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
