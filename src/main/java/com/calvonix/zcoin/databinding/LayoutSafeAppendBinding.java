/*
 * Binds the twelve views of the layout_safe_append layout after inflating them straight into a
 * container the caller supplies. Unlike a binding that owns its root, the root held here is the
 * parent passed to inflate, and bind searches that parent for each id. The fields therefore point
 * at views living inside a container this class does not create. A non-null parent is required,
 * and there is no overload that inflates detached.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * A view Binding object can inflate and hold the layout views, avoiding the need to use the findViewById() method.
 */
public final class LayoutSafeAppendBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; through inflate that is the
   * parent container, so getRoot returns the caller's own view, not one taken from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final ConstraintLayout flGoogle;

  @NonNull
  public final FrameLayout llEmail;

  @NonNull
  public final FrameLayout llPhoneCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPaster;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvTagPhoe;

  private LayoutSafeAppendBinding(@NonNull View rootView, @NonNull EditText etCode,
      @NonNull EditText etPhoneCode, @NonNull EditText etTwo,
      @NonNull ConstraintLayout flGoogle, @NonNull FrameLayout llEmail,
      @NonNull FrameLayout llPhoneCode, @NonNull TextView tvCode, @NonNull TextView tvEmailTag,
      @NonNull TextView tvGoogle, @NonNull TextView tvPaster, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvTagPhoe) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhoneCode = etPhoneCode;
    this.etTwo = etTwo;
    this.flGoogle = flGoogle;
    this.llEmail = llEmail;
    this.llPhoneCode = llPhoneCode;
    this.tvCode = tvCode;
    this.tvEmailTag = tvEmailTag;
    this.tvGoogle = tvGoogle;
    this.tvPaster = tvPaster;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTagPhoe = tvTagPhoe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSafeAppendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not stop a null from a Java caller, so this check raises
    // a NullPointerException naming the parameter before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is dropped
    // because the lookup that follows runs on parent anyway.
    inflater.inflate(R.layout.layout_safe_append, parent);
    // Because the search starts at parent and walks its children in order, a view already in
    // parent that carries one of these ids and comes earlier is found before the newly added one,
    // and the binding then points at it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSafeAppendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Ids are checked in field order from etCode to tvTagPhoe, and only the first absent one is
    // reported; with both et_two and tv_code absent, the message ends in "etTwo".
    missingId: {
      id = R.id.et_code;
      missingId = "etCode";
      // The lookup result is assigned to its declared type, so a view with a matching id but
      // another class throws ClassCastException here rather than giving null.
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      missingId = "etPhoneCode";
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_two;
      missingId = "etTwo";
      EditText etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.fl_google;
      missingId = "flGoogle";
      ConstraintLayout flGoogle = rootView.findViewById(id);
      if (flGoogle == null) {
        break missingId;
      }

      id = R.id.ll_email;
      missingId = "llEmail";
      FrameLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      missingId = "llPhoneCode";
      FrameLayout llPhoneCode = rootView.findViewById(id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      missingId = "tvEmailTag";
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_google;
      missingId = "tvGoogle";
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_paster;
      missingId = "tvPaster";
      TextView tvPaster = rootView.findViewById(id);
      if (tvPaster == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      missingId = "tvPhoneCode";
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_tag_phoe;
      missingId = "tvTagPhoe";
      TextView tvTagPhoe = rootView.findViewById(id);
      if (tvTagPhoe == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a plain View, so any view that
      // contains all twelve ids can be bound.
      return new LayoutSafeAppendBinding(rootView, etCode, etPhoneCode, etTwo, flGoogle, llEmail,
          llPhoneCode, tvCode, tvEmailTag, tvGoogle, tvPaster, tvPhoneCode, tvTagPhoe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
