/*
 * Gives typed fields for the eighteen child views of the dialog_login_safe layout, whose root is a
 * LinearLayout. Callers get an instance either by inflating through an inflate overload or by
 * passing an inflated view to bind. Both paths end in bind, which looks up every child by id in a
 * fixed order. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that field, so no instance exists with a missing view. All fields are final and set only
 * by the private constructor.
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

public final class DialogLoginSafeBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTip;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etTwo;

  /**
   * Declared as RelativeLayout despite the fl prefix, so only RelativeLayout methods apply;
   * llEmail and llPhoneCode are RelativeLayout as well.
   */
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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmailTag;

  /**
   * A ProgressButton from this app's widget package rather than a plain TextView.
   */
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

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View vDivder;

  /**
   * Private, so only bind creates instances. Many arguments share the type TextView or EditText,
   * so a swapped order in the call from bind would still compile and silently put views in the
   * wrong fields.
   */
  private DialogLoginSafeBinding(@NonNull LinearLayout rootView, @NonNull TextView emailTip,
      @NonNull EditText etCode, @NonNull EditText etPhoneCode, @NonNull EditText etTwo,
      @NonNull RelativeLayout flGoogle, @NonNull TextView googleTip,
      @NonNull RelativeLayout llEmail, @NonNull LinearLayout llFuck,
      @NonNull RelativeLayout llPhoneCode, @NonNull TextView tvCancel, @NonNull TextView tvCode,
      @NonNull TextView tvEmailTag, @NonNull ProgressButton tvGo, @NonNull TextView tvGoogle,
      @NonNull TextView tvPaster, @NonNull TextView tvPhoneCode, @NonNull TextView tvTagPhoe,
      @NonNull View vDivder) {
    this.rootView = rootView;
    this.emailTip = emailTip;
    this.etCode = etCode;
    this.etPhoneCode = etPhoneCode;
    this.etTwo = etTwo;
    this.flGoogle = flGoogle;
    this.googleTip = googleTip;
    this.llEmail = llEmail;
    this.llFuck = llFuck;
    this.llPhoneCode = llPhoneCode;
    this.tvCancel = tvCancel;
    this.tvCode = tvCode;
    this.tvEmailTag = tvEmailTag;
    this.tvGo = tvGo;
    this.tvGoogle = tvGoogle;
    this.tvPaster = tvPaster;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTagPhoe = tvTagPhoe;
    this.vDivder = vDivder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching,
    // when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSafeBinding bind(@NonNull View rootView) {
    // missingId always names the view being looked up at the moment a check fails, which is what
    // the exception at the end reports.
    String missingId;
    missingId: {
      missingId = "emailTip";
      TextView emailTip = rootView.findViewById(R.id.email_tip);
      if (emailTip == null) {
        break missingId;
      }

      missingId = "etCode";
      // etCode, etPhoneCode and etTwo are all EditText and are told apart only by their ids, so
      // each field maps to its own input.
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "etPhoneCode";
      EditText etPhoneCode = rootView.findViewById(R.id.et_phone_code);
      if (etPhoneCode == null) {
        break missingId;
      }

      missingId = "etTwo";
      EditText etTwo = rootView.findViewById(R.id.et_two);
      if (etTwo == null) {
        break missingId;
      }

      missingId = "flGoogle";
      RelativeLayout flGoogle = rootView.findViewById(R.id.fl_google);
      if (flGoogle == null) {
        break missingId;
      }

      missingId = "googleTip";
      TextView googleTip = rootView.findViewById(R.id.google_tip);
      if (googleTip == null) {
        break missingId;
      }

      missingId = "llEmail";
      RelativeLayout llEmail = rootView.findViewById(R.id.ll_email);
      if (llEmail == null) {
        break missingId;
      }

      missingId = "llFuck";
      LinearLayout llFuck = rootView.findViewById(R.id.ll_fuck);
      if (llFuck == null) {
        break missingId;
      }

      missingId = "llPhoneCode";
      RelativeLayout llPhoneCode = rootView.findViewById(R.id.ll_phone_code);
      if (llPhoneCode == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvEmailTag";
      TextView tvEmailTag = rootView.findViewById(R.id.tv_email_tag);
      if (tvEmailTag == null) {
        break missingId;
      }

      missingId = "tvGo";
      ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvGoogle";
      TextView tvGoogle = rootView.findViewById(R.id.tv_google);
      if (tvGoogle == null) {
        break missingId;
      }

      missingId = "tvPaster";
      TextView tvPaster = rootView.findViewById(R.id.tv_paster);
      if (tvPaster == null) {
        break missingId;
      }

      missingId = "tvPhoneCode";
      TextView tvPhoneCode = rootView.findViewById(R.id.tv_phone_code);
      if (tvPhoneCode == null) {
        break missingId;
      }

      missingId = "tvTagPhoe";
      TextView tvTagPhoe = rootView.findViewById(R.id.tv_tag_phoe);
      if (tvTagPhoe == null) {
        break missingId;
      }

      missingId = "vDivder";
      View vDivder = rootView.findViewById(R.id.v_divder);
      if (vDivder == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogLoginSafeBinding((LinearLayout) rootView, emailTip, etCode, etPhoneCode,
          etTwo, flGoogle, googleTip, llEmail, llFuck, llPhoneCode, tvCancel, tvCode, tvEmailTag,
          tvGo, tvGoogle, tvPaster, tvPhoneCode, tvTagPhoe, vDivder);
    }
    // Reached only through a break. For example, if tv_go is absent, the first twelve lookups
    // succeed, the thirteenth breaks out, and the message ends with tvGo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
