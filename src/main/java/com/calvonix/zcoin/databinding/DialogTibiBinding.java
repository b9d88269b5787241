/*
 * Binds the dialog_tibi layout, whose root is a LinearLayout, to typed fields for twenty-two child
 * views: twelve TextView, three EditText, one XEditText, three RelativeLayout, one inner
 * LinearLayout and two plain View. Callers go through an inflate overload or bind. Inflation
 * produces the tree, and bind checks each id in field order before calling the private
 * constructor, so a returned binding never holds a null field. Nothing is shared across instances;
 * each binding owns only the references into one inflated tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class DialogTibiBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; since bind casts the given view, this is the same
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTip;

  @NonNull
  public final TextView emailTip;

  /**
   * Declared as XEditText, so the view at et_asset_pwd must be that class or a subclass; otherwise
   * the assignment from findViewById's generic result throws ClassCastException in bind.
   */
  @NonNull
  public final XEditText etAssetPwd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final RelativeLayout flGoogle;

  @NonNull
  public final TextView googleTip;

  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final LinearLayout llFuck;

  @NonNull
  public final RelativeLayout llPhoneCode;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPaster;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvTagPhoe;

  /**
   * vAsset and vDivder are typed as plain View, so any widget class at those ids satisfies bind;
   * only presence is checked.
   */
  @NonNull
  public final View vAsset;

  @NonNull
  public final View vDivder;

  /**
   * Takes the views in the same order bind finds them; reordering parameters needs a matching
   * change in the call at the end of bind, since most share a type and a swap would still compile.
   */
  private DialogTibiBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTip,
      @NonNull TextView emailTip, @NonNull XEditText etAssetPwd, @NonNull EditText etCode,
      @NonNull EditText etPhoneCode, @NonNull EditText etTwo, @NonNull RelativeLayout flGoogle,
      @NonNull TextView googleTip, @NonNull RelativeLayout llEmail, @NonNull LinearLayout llFuck,
      @NonNull RelativeLayout llPhoneCode, @NonNull TextView tvAsset, @NonNull TextView tvCancel,
      @NonNull TextView tvCode, @NonNull TextView tvEmailTag, @NonNull TextView tvGo,
      @NonNull TextView tvGoogle, @NonNull TextView tvPaster, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvTagPhoe, @NonNull View vAsset, @NonNull View vDivder) {
    this.rootView = rootView;
    this.closeTip = closeTip;
    this.emailTip = emailTip;
    this.etAssetPwd = etAssetPwd;
    this.etCode = etCode;
    this.etPhoneCode = etPhoneCode;
    this.etTwo = etTwo;
    this.flGoogle = flGoogle;
    this.googleTip = googleTip;
    this.llEmail = llEmail;
    this.llFuck = llFuck;
    this.llPhoneCode = llPhoneCode;
    this.tvAsset = tvAsset;
    this.tvCancel = tvCancel;
    this.tvCode = tvCode;
    this.tvEmailTag = tvEmailTag;
    this.tvGo = tvGo;
    this.tvGoogle = tvGoogle;
    this.tvPaster = tvPaster;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTagPhoe = tvTagPhoe;
    this.vAsset = vAsset;
    this.vDivder = vDivder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach false, the only combination of the three-argument overload
   * that cannot fail at addView.
   */
  @NonNull
  public static DialogTibiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true the root is added with
   * addView after inflation, so the parent still supplies layout params during inflation and bind
   * always gets the layout's own LinearLayout root.
   */
  @NonNull
  public static DialogTibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tibi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With twenty-two sequential checks, only the first missing view is reported; if both et_code
   * and tv_go are absent, the break happens at etCode, the message names etCode, and tv_go is
   * never checked.
   */
  @NonNull
  public static DialogTibiBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String name;
    missingId: {
      // id is assigned beside name at each step, but the thrown message uses only name.
      id = R.id.close_tip;
      name = "closeTip";
      TextView closeTip = rootView.findViewById(id);
      if (closeTip == null) {
        break missingId;
      }

      id = R.id.email_tip;
      name = "emailTip";
      TextView emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.et_asset_pwd;
      name = "etAssetPwd";
      XEditText etAssetPwd = rootView.findViewById(id);
      if (etAssetPwd == null) {
        break missingId;
      }

      id = R.id.et_code;
      name = "etCode";
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      name = "etPhoneCode";
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_two;
      name = "etTwo";
      EditText etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.fl_google;
      name = "flGoogle";
      RelativeLayout flGoogle = rootView.findViewById(id);
      if (flGoogle == null) {
        break missingId;
      }

      id = R.id.google_tip;
      name = "googleTip";
      TextView googleTip = rootView.findViewById(id);
      if (googleTip == null) {
        break missingId;
      }

      id = R.id.ll_email;
      name = "llEmail";
      RelativeLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_fuck;
      name = "llFuck";
      LinearLayout llFuck = rootView.findViewById(id);
      if (llFuck == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      name = "llPhoneCode";
      RelativeLayout llPhoneCode = rootView.findViewById(id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      name = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_code;
      name = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      name = "tvEmailTag";
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_go;
      name = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_google;
      name = "tvGoogle";
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_paster;
      name = "tvPaster";
      TextView tvPaster = rootView.findViewById(id);
      if (tvPaster == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      name = "tvPhoneCode";
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_tag_phoe;
      name = "tvTagPhoe";
      TextView tvTagPhoe = rootView.findViewById(id);
      if (tvTagPhoe == null) {
        break missingId;
      }

      id = R.id.v_asset;
      name = "vAsset";
      View vAsset = rootView.findViewById(id);
      if (vAsset == null) {
        break missingId;
      }

      id = R.id.v_divder;
      name = "vDivder";
      View vDivder = rootView.findViewById(id);
      if (vDivder == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the cast to LinearLayout
      // throws ClassCastException if bind was handed a root of another type.
      return new DialogTibiBinding((LinearLayout) rootView, closeTip, emailTip, etAssetPwd, etCode,
          etPhoneCode, etTwo, flGoogle, googleTip, llEmail, llFuck, llPhoneCode, tvAsset, tvCancel,
          tvCode, tvEmailTag, tvGo, tvGoogle, tvPaster, tvPhoneCode, tvTagPhoe, vAsset, vDivder);
    }
    // name is definitely assigned here because the first statement in the block sets it before any
    // break can occur.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
