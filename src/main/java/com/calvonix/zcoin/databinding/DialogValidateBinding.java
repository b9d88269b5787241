/*
 * Binds the dialog_validate layout's 22 child views to typed fields under a LinearLayout root, so
 * callers reach them without repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or hands an already inflated root straight
 * to bind. bind looks up each child by resource ID in a fixed order and builds the object only
 * when every lookup succeeds; otherwise it throws. All references are final, so each field points
 * at the same view for the object's whole life.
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
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

/**
 * Every public field holds a view found under rootView by bind. None is null once an instance
 * exists, because bind throws before it reaches the constructor if any lookup fails.
 */
public final class DialogValidateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view passed in to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTip;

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
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPaster;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvTagPhoe;

  @NonNull
  public final View vAsset;

  @NonNull
  public final View vDivder;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Many parameters share a type (ten TextViews, three EditTexts), so the argument order in bind
   * must match this list; a swap would still compile but bind the wrong view.
   */
  private DialogValidateBinding(@NonNull LinearLayout rootView, @NonNull TextView emailTip,
      @NonNull XEditText etAssetPwd, @NonNull EditText etCode, @NonNull EditText etPhoneCode,
      @NonNull EditText etTwo, @NonNull RelativeLayout flGoogle, @NonNull TextView googleTip,
      @NonNull RelativeLayout llEmail, @NonNull LinearLayout llFuck,
      @NonNull RelativeLayout llPhoneCode, @NonNull TextView tvAsset, @NonNull TextView tvCancel,
      @NonNull TextView tvCode, @NonNull TextView tvDialogTitle, @NonNull TextView tvEmailTag,
      @NonNull ProgressButton tvGo, @NonNull TextView tvGoogle, @NonNull TextView tvPaster,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvTagPhoe, @NonNull View vAsset,
      @NonNull View vDivder) {
    this.rootView = rootView;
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
    this.tvDialogTitle = tvDialogTitle;
    this.tvEmailTag = tvEmailTag;
    this.tvGo = tvGo;
    this.tvGoogle = tvGoogle;
    this.tvPaster = tvPaster;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTagPhoe = tvTagPhoe;
    this.vAsset = vAsset;
    this.vDivder = vDivder;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without layout params from
   * any container; the caller must add getRoot to a window or container itself.
   */
  @NonNull
  public static DialogValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout params;
   * attaching is done afterwards by addView. Passing true with a null parent ends in a
   * NullPointerException from addView.
   */
  @NonNull
  public static DialogValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the same order as the fields and stops at the first absent one. Only that
   * view's name reaches the exception, so a layout missing both et_code and tv_go reports etCode.
   */
  @NonNull
  public static DialogValidateBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // Every failed check sets missingView and breaks out of this block to the throw below; the
    // return inside the block ends the method on success, so the throw is reached only through a
    // break.
    missingId: {
      id = R.id.emailTip;
      // findViewById searches rootView itself and its descendants, so a matching ID anywhere in
      // the tree passes the check.
      TextView emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        missingView = "emailTip";
        break missingId;
      }

      id = R.id.et_asset_pwd;
      XEditText etAssetPwd = rootView.findViewById(id);
      if (etAssetPwd == null) {
        missingView = "etAssetPwd";
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        missingView = "etCode";
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        missingView = "etPhoneCode";
        break missingId;
      }

      id = R.id.et_two;
      EditText etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        missingView = "etTwo";
        break missingId;
      }

      id = R.id.fl_google;
      RelativeLayout flGoogle = rootView.findViewById(id);
      if (flGoogle == null) {
        missingView = "flGoogle";
        break missingId;
      }

      id = R.id.googleTip;
      TextView googleTip = rootView.findViewById(id);
      if (googleTip == null) {
        missingView = "googleTip";
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        missingView = "llEmail";
        break missingId;
      }

      id = R.id.ll_fuck;
      LinearLayout llFuck = rootView.findViewById(id);
      if (llFuck == null) {
        missingView = "llFuck";
        break missingId;
      }

      id = R.id.ll_phone_code;
      RelativeLayout llPhoneCode = rootView.findViewById(id);
      if (llPhoneCode == null) {
        missingView = "llPhoneCode";
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        missingView = "tvAsset";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingView = "tvCancel";
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        missingView = "tvCode";
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        missingView = "tvDialogTitle";
        break missingId;
      }

      id = R.id.tv_email_tag;
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        missingView = "tvEmailTag";
        break missingId;
      }

      id = R.id.tv_go;
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        missingView = "tvGo";
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        missingView = "tvGoogle";
        break missingId;
      }

      id = R.id.tv_paster;
      TextView tvPaster = rootView.findViewById(id);
      if (tvPaster == null) {
        missingView = "tvPaster";
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        missingView = "tvPhoneCode";
        break missingId;
      }

      id = R.id.tv_tag_phoe;
      TextView tvTagPhoe = rootView.findViewById(id);
      if (tvTagPhoe == null) {
        missingView = "tvTagPhoe";
        break missingId;
      }

      id = R.id.v_asset;
      View vAsset = rootView.findViewById(id);
      if (vAsset == null) {
        missingView = "vAsset";
        break missingId;
      }

      id = R.id.v_divder;
      View vDivder = rootView.findViewById(id);
      if (vDivder == null) {
        missingView = "vDivder";
        break missingId;
      }

      // The cast to LinearLayout runs only after all 22 children are found. For example, a root
      // whose layout type became FrameLayout passes every lookup and then fails here with
      // ClassCastException.
      return new DialogValidateBinding((LinearLayout) rootView, emailTip, etAssetPwd, etCode,
          etPhoneCode, etTwo, flGoogle, googleTip, llEmail, llFuck, llPhoneCode, tvAsset, tvCancel,
          tvCode, tvDialogTitle, tvEmailTag, tvGo, tvGoogle, tvPaster, tvPhoneCode, tvTagPhoe,
          vAsset, vDivder);
    }
    // missingView is set before each break, so the message names the field. For example, when
    // tv_paster is absent the message is "Missing required view with ID: tvPaster".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
